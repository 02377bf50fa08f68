/*
 * Shows a tree of project-build sections as a flat list of PartialE rows. Item type 0 rows are
 * expandable parents with an arrow, and type 1 rows are children. Each row is indented by its
 * level through margins set during binding. A parent's arrow toggles the library's expand or
 * collapse without animation. Clicks on child rows are reported through callback.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * description: 区间的数据
 */
class AdapterPartial(val type: Int = 0) : BaseMultiItemQuickAdapter<PartialE, BaseViewHolder>(java.util.ArrayList()) {


    init {
        addItemType(0, R.layout.person_item_partial_parent_layout)
        addItemType(1, R.layout.person_item_partial_child_layout)
    }

    /**
     * Only child rows report clicks here. While null, they are ignored.
     */
    var callback: OnChildClickListener? = null

    override fun convert(helper: BaseViewHolder, item: PartialE) {
        // The margins are reset on every bind because recycled views move between levels. A
        // level-2 row gets a 30dp left margin, plus 3dp above and below.
        DeviceUtil.setMargins(helper.itemView, AutoSizeUtils.dp2px(helper.itemView.context, 15f) * item.level, AutoSizeUtils.dp2px(helper.itemView.context, 3f), 0, AutoSizeUtils.dp2px(helper.itemView.context, 3f))
        if (helper.itemViewType == 1) {
            helper.setText(R.id.tvName, item.node.project_build_name.defaultValue())
            helper.itemView.setOnClickListener {
                callback?.onChildClick(item, helper.adapterPosition)
            }
        } else {
            helper.setText(R.id.tvParentName, item.node.project_build_name.defaultValue())
            if (item.isExpanded) helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowdown)
            else helper.setImageResource(R.id.icon, R.mipmap.btn_personal_arrowright)
            helper.getView<View>(R.id.icon).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position is read when clicked, so it stays correct after earlier rows
                    // were expanded or collapsed.
                    val pos = helper.adapterPosition
                    if (item.isExpanded) {
                        collapse(pos, false)
                    } else {
                        expand(pos, false)
                    }
                }
            })
        }
    }

    interface OnChildClickListener {
        fun onChildClick(org: PartialE, position: Int)
    }
}
