/*
 * Renders one row of an approval-history timeline for each ApprovalRecord2 in the adapter's data.
 * convert first applies default visibility, time, avatar and signature images. It then branches on
 * revise_record_state to rewrite the name line, remark and coloured status tag. getNames appends
 * the account names for the states that carry them, using a newline-led prefix.
 */
package com.zenvevel.common.widget.approvalprocess

import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.addPrefix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.view.entity.ApprovalRecord2

/**
 * The adapter reads each row's state only from the item and its position in data, and keeps no
 * state of its own.
 */
class AdapterRecord : BaseAdapter<ApprovalRecord2>(R.layout.item_approval_record) {
    override fun convert(helper: BaseViewHolder, item: ApprovalRecord2) {
        // In this BaseViewHolder, setGone's flag means "visible", so the top connector is hidden
        // on the first row and the bottom connector (line1) on the last. With a single row, both
        // connectors are hidden.
        helper.setGone(R.id.line, helper.layoutPosition != 0)
            .setGone(R.id.line1, helper.layoutPosition != data.size - 1)
            .setGone(R.id.viewStatus, item.revise_record_state != 1)
            .setGone(R.id.imgSign, true)
            .setText(R.id.tvTime, defaultValue(item.revise_record_time, ""))
            .setText(R.id.tvNames, "${item.revise_record_name}：${item.sub_account_name}【${item.sub_account_job}】")

        // The signature image is loaded with a placeholder argument of 0. The avatar below falls
        // back to icon_mine instead.
        GlideUtil.display(mContext, item.sign_url, helper.getView<ImageView>(R.id.imgSign), 0)
        GlideUtil.display(mContext, item.sub_account_pic_url, helper.getView<ImageView>(R.id.imageHead), R.mipmap.icon_mine)

        // Grabbed once so the state branches can recolour the tag card's background, which the
        // holder's chained setters do not cover.
        val view = helper.getView<CardView>(R.id.viewStatus)
        // The job title is only shown in brackets when it is not blank
        val job = if (item.sub_account_job.isNullOrBlank()) "" else "【${item.sub_account_job}】"
        // With revise_record_name "A", sub_account_name "B" and a blank job, person is "A：B". With
        // job "C", it is "A：B【C】".
        val person = "${item.revise_record_name}：${item.sub_account_name}$job"
        // Each branch that shows the status tag also sets both its text colour and its card
        // colour. States 1 and 2 hide the tag, so they leave the card colour unchanged.
        when (item.revise_record_state) {
            -1 -> {
                // For state -1, the remark and status tag are hidden while the signature image is
                // shown. The tag gets the yellow pair of colours.
                helper.setText(R.id.tvNames, person)
                    .setGone(R.id.tvRemark, false)
                    .setGone(R.id.viewStatus, true)
                    .setGone(R.id.imgSign, false)
                    .setText(R.id.tvStatus, "待审批")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_tv_mark_yellow))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_yellow))
            }
            1 -> {
                // For state 1, person is followed by a fixed phrase and then getNames'
                // default-prefixed account names. The remark and status tag are hidden.
                helper.setText(R.id.tvNames, "${person}发起申请${getNames(item.accountNames)}")
                    .setGone(R.id.tvRemark, false)
                    .setGone(R.id.viewStatus, false)
            }
            // Same layout as state 1, with a different fixed phrase between person and the account
            // names.
            2 -> {
                helper.setText(R.id.tvNames, "${person}编辑申请${getNames(item.accountNames)}")
                    .setGone(R.id.tvRemark, false)
                    .setGone(R.id.viewStatus, false)
            }
            3 -> {
                // Only this branch wraps the remark in defaultValue. A null revise_record_remark
                // therefore gives an empty reason after the label.
                helper.setText(R.id.tvNames, "${person}主动撤销申请")
                    .setGone(R.id.tvRemark, true)
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "已撤销")
                    .setText(R.id.tvRemark, "撤销原因：${defaultValue(item.revise_record_remark, "")}")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_tv_mark_gray))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_gray))
            }
            4 -> {
                // From here on, the remark view is shown and its text is a fixed label followed by
                // revise_record_remark interpolated directly.
                helper.setText(R.id.tvNames, "${person}通过${getNames(item.accountNames)}")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "通过")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_theme))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_blue))
            }
            5 -> {
                // States 5, 6, 12 and 14 end the name line with a newline and a closing phrase
                // instead of the account names.
                helper.setText(R.id.tvNames, "${person}通过\n流程结束")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "通过")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_theme))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_blue))
            }
            6 -> {
                helper.setText(R.id.tvNames, "${person}未通过\n流程结束")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "未通过")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_tv_mark_red))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_red))
            }
            7 -> {
                // Only state 7 passes its own prefix to getNames in place of the default. That
                // puts its recipient list on a new line under a different label.
                helper.setText(R.id.tvNames, "${person}抄送${getNames(item.accountNames, "\n抄送给：")}")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "抄送原因：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "抄送")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_tv_mark_green))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_green))
            }
            11 -> {
                // States 11 and 13 append account names like state 4. They differ only in phrase,
                // tag text and colour, blue for 11 and red for 13.
                helper.setText(R.id.tvNames, "${person}部分同意${getNames(item.accountNames)}")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "部分同意")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_theme))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_blue))
            }
            12 -> {
                helper.setText(R.id.tvNames, "${person}部分同意\n流程结束")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "部分同意")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_theme))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_blue))
            }
            13 -> {
                helper.setText(R.id.tvNames, "${person}部分拒绝${getNames(item.accountNames)}")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "部分拒绝")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_tv_mark_red))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_red))
            }
            14 -> {
                helper.setText(R.id.tvNames, "${person}部分拒绝\n流程结束")
                    .setGone(R.id.tvRemark, true)
                    .setText(R.id.tvRemark, "审批意见：${item.revise_record_remark}")
                    .setGone(R.id.viewStatus, true)
                    .setText(R.id.tvStatus, "部分拒绝")
                    .setTextColor(R.id.tvStatus, ContextCompat.getColor(mContext, R.color.color_tv_mark_red))
                view.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_tag_red))
            }
        }
    }

    /**
     * Passes names and the prefix to the addPrefix extension, with "" as its second argument, and
     * returns that result unchanged.
     */
    private fun getNames(names: String?, prefix: String = "\n提交给："): String {
        return names.addPrefix(prefix, "")
    }
}
