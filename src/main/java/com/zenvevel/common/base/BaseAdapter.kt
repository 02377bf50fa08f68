package com.zenvevel.common.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One-layout list adapter of the app: rows are bound by the subclass's convert.
 */
abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data)
