/*
 * Binds member rows, drawing members with account_status 2 in the hint colour and all others in
 * the main colour. With type 0 the check mark is hidden and the swipe menu is on except where
 * organ_type is 70. With any other type, swiping is off and only members whose status is not 2
 * show a check mark. The content, edit and delete buttons are registered with the library's
 * child-click mechanism, so their handling lies with the listener set on this adapter.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.widget.SwipeMenuView
import com.zenvevel.person.R

/**
 * description: 成员的数据
 */
class AdapterPerson(val type: Int = 0) : BaseAdapter<PersonE>(R.layout.person_item_person) {

    override fun convert(helper: BaseViewHolder, item: PersonE) {
        // Colours are chosen on every bind so that recycled rows do not keep a previous member's
        // colour.
        val color = if (item.account_status != 2) {
            helper.itemView.context.resources.getColor(R.color.color_tv_main)
        } else {
            helper.itemView.context.resources.getColor(R.color.color_tv_hint)
        }
        helper.setTextColor(R.id.tvName, color)
                .setTextColor(R.id.tvDuty, color)
        GlideUtil.display(mContext, item.url.defaultValue(""), helper.getView<ImageView>(R.id.imageHead), R.mipmap.icon_mine)
        if (type == 0) {
            helper.setGone(R.id.rb, false)
            (helper.getView<View>(R.id.swipe) as SwipeMenuView).setSwipeEnable(item.organ_type != 70)
        } else {
            (helper.getView<View>(R.id.swipe) as SwipeMenuView).setSwipeEnable(false)
            if (item.account_status != 2) helper.setGone(R.id.rb, true)
            else helper.setGone(R.id.rb, false)
        }
        val tvCheck = helper.getView<TextView>(R.id.rb)
        // The check view shows the checked flag through its selected state.
        tvCheck.isSelected = item.checked
        helper.setText(R.id.tvName, item.account_name.defaultValue())
                .setText(R.id.tvDuty, item.account_job.defaultValue())
                .addOnClickListener(R.id.btnContent)
                .addOnClickListener(R.id.btnEdit)
                .addOnClickListener(R.id.btnDel)
    }
}
