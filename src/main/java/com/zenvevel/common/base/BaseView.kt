/*
 * Screen contracts: BaseView adds a string-resource message, and BaseListView adds page-loading
 * and load-failure hooks.
 */
package com.zenvevel.common.base

import androidx.annotation.StringRes

import com.jess.arms.mvp.IView

interface BaseView : IView {
    fun showMessage(@StringRes msg: Int)
}

/**
 * A view that shows a paged list: loadListData asks for the current page, loadListError ends a
 * failed load.
 */
interface BaseListView : BaseView {
    fun loadListData()

    fun loadListError()
}
