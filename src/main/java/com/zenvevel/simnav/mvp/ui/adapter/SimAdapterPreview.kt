/*
 * Renders expandable preview rows, each showing a module title, time and day count above a nested
 * list of process details. The expanded flag is kept on the ESimPreview item, so rebinding a
 * recycled row restores it, and onItemExpand receives the row position each time a row opens.
 */
package com.zenvevel.simnav.mvp.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.orZero
import com.zenvevel.common.util.extension.visible
import com.zenvevel.simnav.ESimPreview
import com.zenvevel.simnav.R

class SimAdapterPreview(d: List<ESimPreview>,
                        val onItemExpand: (layoutPosition: Int) -> Unit) : BaseAdapter<ESimPreview>(R.layout.sim_item_dialog_preview_parent, d) {
    override fun convert(helper: BaseViewHolder, item: ESimPreview) {
        // The meter string is appended only when sim_process_type is 1; any other type, or a null
        // sim_process, adds an empty suffix.
        helper.setText(R.id.tvTitle, item.getModuleName().addSuffix(when (item.sim_process?.sim_process_type) {
            1 -> mContext.resources.getString(R.string.meter)
            else -> ""
        }))

        helper.setText(R.id.tvTime, item.sim_process?.getTime().defaultValue(""))
        helper.setText(R.id.tvDay, item.sim_process?.sim_process_use_day.orZero().toString().addSuffix(mContext.resources.getString(R.string.day_tian)))

        val listView = helper.getView<RecyclerView>(R.id.childListView)

        // The arrow shows only when detail_list has entries; setGone shows a view when its flag is
        // true.
        helper.setGone(R.id.iconArrow, !item.detail_list.isNullOrEmpty())

        helper.setGone(R.id.childListView, item.isExpand)
        helper.setImageResource(R.id.iconArrow, when (item.isExpand) {
            true -> R.mipmap.sim_btn_bim_detail_arrow_min
            else -> R.mipmap.sim_btn_bim_detail_arrow_max
        })

        helper.getView<View>(R.id.iconArrow).setOnClickListener {
            // onItemExpand runs before isExpand flips, so the callback still sees the item as
            // collapsed; closing a row calls nothing.
            if (!item.isExpand) {
                listView.visible()
                helper.setImageResource(R.id.iconArrow, R.mipmap.sim_btn_bim_detail_arrow_min)
                onItemExpand.invoke(helper.layoutPosition)
            } else {
                helper.setImageResource(R.id.iconArrow, R.mipmap.sim_btn_bim_detail_arrow_max)
                listView.gone()
            }
            item.isExpand = !item.isExpand
        }

        // The title toggles exactly like the arrow, even when the arrow is hidden.
        helper.getView<View>(R.id.tvTitle).setOnClickListener {
            if (!item.isExpand) {
                listView.visible()
                helper.setImageResource(R.id.iconArrow, R.mipmap.sim_btn_bim_detail_arrow_min)
                onItemExpand.invoke(helper.layoutPosition)
            } else {
                helper.setImageResource(R.id.iconArrow, R.mipmap.sim_btn_bim_detail_arrow_max)
                listView.gone()
            }
            item.isExpand = !item.isExpand
        }

        // Each bind builds a fresh child adapter from the item's current detail_list.
        listView.adapter = SimAdapterPreviewStep(item.detail_list)

    }
}
