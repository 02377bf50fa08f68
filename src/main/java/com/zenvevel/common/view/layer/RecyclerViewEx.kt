/*
 * Sets up a RecyclerView in one call with a vertical LinearLayoutManager, the given quick adapter
 * and its first data.
 */
package com.zenvevel.common.view.layer

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Shows data in a vertical list through adapter.
 */
fun <T> RecyclerView.setLinearLayoutManager(context: Context, adapter: BaseQuickAdapter<T, BaseViewHolder>, data: MutableList<T>) {
    layoutManager = LinearLayoutManager(context)
    this.adapter = adapter
    // The data goes in after the adapter is attached and replaces whatever the adapter held.
    adapter.setNewData(data)
}
