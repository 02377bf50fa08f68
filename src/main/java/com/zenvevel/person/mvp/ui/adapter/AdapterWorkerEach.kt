/*
 * Binds QueryStaffWorkerE rows into a swipeable worker item. The type passed to the constructor
 * chooses between swipe actions and a check mark. account_status dims the text and decides whether
 * the check mark is shown.
 */
package com.zenvevel.person.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.widget.SwipeMenuView
import com.zenvevel.person.R

class AdapterWorkerEach(val type: Int = 0) : BaseAdapter<QueryStaffWorkerE>(R.layout.person_item_worker_each) {

    override fun convert(helper: BaseViewHolder, item: QueryStaffWorkerE) {
        // Any status other than 2 uses the main text color, and status 2 uses the hint color.
        var textColor = if (item.account_status != 2) helper.itemView.context.resources.getColor(R.color.color_tv_main) else helper.itemView.context.resources.getColor(R.color.color_tv_hint)

        helper.setTextColor(R.id.tvName, textColor)
                .setTextColor(R.id.tvDuty, textColor)

        GlideUtil.display(mContext, defaultValue(item.url, ""), helper.getView(R.id.imageHead), R.mipmap.icon_mine)

        // Type 0 allows swiping; other types show the check mark for active accounts instead
        if (type == 0) {
            helper.setGone(R.id.rb, false)
            helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(true)
        } else {
            helper.getView<SwipeMenuView>(R.id.swipe).setSwipeEnable(false)
            // When type is not 0, only rows with account_status 1 show the check mark, so a status
            // 2 row stays unmarked.
            if (item.account_status == 1) helper.setGone(R.id.rb, true) else helper.setGone(R.id.rb, false)
        }

        // Selection is reapplied from item.checked on every bind, so a recycled view never keeps
        // another row's check state.
        helper.getView<TextView>(R.id.rb).isSelected = item.checked

        // The content, edit and delete buttons are registered as child clicks for the list owner
        // to handle.
        helper.setText(R.id.tvName, defaultValue(item.account_name))
                .setText(R.id.tvDuty, defaultValue(item.account_job))
                .addOnClickListener(R.id.btnContent, R.id.btnEdit, R.id.btnDel)
    }
}
