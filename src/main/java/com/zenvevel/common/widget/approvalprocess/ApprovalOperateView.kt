/*
 * Shows the action buttons for one approval item, choosing a button group by comparing the
 * logged-in account with the applicant id and the reviewer id list. Callers pass the item's data
 * through the public updateView, which stores it in the fields below and then runs the private
 * updateView to set visibility. onClick reads the same fields to fill the extras of the screen it
 * opens, so clicks reflect whatever the last updateView call stored. Until that call, every group
 * is hidden and the fields hold their defaults.
 */
package com.zenvevel.common.widget.approvalprocess

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.zenvevel.common.R
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.AppLog
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.util.putExtra
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.layout_approval_operate.view.*

class ApprovalOperateView : FrameLayout, View.OnClickListener {
    private var revise_info_process_id_union = 0
    private var revise_info_id = 0
    private var revise_info_state = 0
    private var revise_info_now_level = 0
    private var revise_account_review_account_ids = ""
    private var revise_info_title = ""

    private var subAccountId //申请者id，出差stuff_id,用款user_id,服务 roommanager_id,离职stuff_id
            = 0

    private var leaveId = -1 //申请离职id,非离职时 为 -1
    private var leaveCanMark = 0 //1 不可注销
    private var leave_revise_id_union = -1
    private var eventBusTag = ""
    private var typeTitle = ""
    // Only checked for items whose eventBusTag is "use_money" and whose state is 3; in that case a
    // value of 3 hides the buttons.
    private var money_state = 0

    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.layout_approval_operate, this)

        btnApproval.setOnClickListener(this)
        btnApproval2.setOnClickListener(this)
        btnCopy.setOnClickListener(this)
        btnRevoke.setOnClickListener(this)
        btnRevoke2.setOnClickListener(this)
        btnLeaveCancel.setOnClickListener(this)

        // Each constructor inflates the layout, registers this view as the listener for all six
        // buttons and hides every group, so nothing shows before updateView runs.
        hideAllView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(getContext(), R.layout.layout_approval_operate, this)

        btnApproval.setOnClickListener(this)
        btnApproval2.setOnClickListener(this)
        btnCopy.setOnClickListener(this)
        btnRevoke.setOnClickListener(this)
        btnRevoke2.setOnClickListener(this)
        btnLeaveCancel.setOnClickListener(this)

        hideAllView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.layout_approval_operate, this)

        btnApproval.setOnClickListener(this)
        btnApproval2.setOnClickListener(this)
        btnCopy.setOnClickListener(this)
        btnRevoke.setOnClickListener(this)
        btnRevoke2.setOnClickListener(this)
        btnLeaveCancel.setOnClickListener(this)

        hideAllView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(getContext(), R.layout.layout_approval_operate, this)

        btnApproval.setOnClickListener(this)
        btnApproval2.setOnClickListener(this)
        btnCopy.setOnClickListener(this)
        btnRevoke.setOnClickListener(this)
        btnRevoke2.setOnClickListener(this)
        btnLeaveCancel.setOnClickListener(this)

        hideAllView()
    }

    // Every branch builds a route from the stored fields; the safe call skips navigation when the
    // extra chain yields null.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnApproval//同意
                , R.id.btnApproval2 -> {//同意
                NavigateUtil.newIntent("/oa/OaApprovalActivity")
                    .putExtra("revise_info_process_id_union", revise_info_process_id_union)
                    .putExtra("revise_info_id", revise_info_id)
                    .putExtra("typeTitle", typeTitle)
                    .putExtra("revise_info_title", revise_info_title)
                    .putExtra("revise_account_review_account_ids", revise_account_review_account_ids)
                    .putExtra("revise_info_now_level", revise_info_now_level)
                    .putExtra("eventBusTag", eventBusTag)
                    ?.navigation(context)
            }
            // The copy screen gets fewer extras than the approval screen: no process id, reviewer
            // ids or current level.
            R.id.btnCopy -> {
                NavigateUtil.newIntent("/oa/OaCopyActivity")
                    .putExtra("revise_info_id", revise_info_id)
                    .putExtra("typeTitle", typeTitle)
                    .putExtra("revise_info_title", revise_info_title)
                    .putExtra("eventBusTag", eventBusTag)
                    ?.navigation(context)
            }
            R.id.btnRevoke//申请中撤销
                , R.id.btnRevoke2 -> {//申请中撤销
                NavigateUtil.newIntent("/oa/OaRevokeActivity")
                    .putExtra("revise_info_id", revise_info_id)
                    .putExtra("typeTitle", typeTitle)
                    .putExtra("revise_info_title", revise_info_title)
                    .putExtra("eventBusTag", eventBusTag)
                    ?.navigation(context)
            }
            R.id.btnLeaveCancel -> {
                AppLog.e("leaveCanMark1 = $leaveCanMark")
                // A mark of 1 only shows a toast. Any other value opens the leave-off screen,
                // passing leaveId under the key "id".
                if (leaveCanMark == 1) {
                    ToastUtil.show(context, "您已经销假了")
                } else {
                    NavigateUtil.newIntent("/oa/OaLeaveOffAddActivity")
                        .putExtra("id", leaveId)
                        .putExtra("revise_info_process_id_union", revise_info_process_id_union)
                        .putExtra("leave_revise_id_union", leave_revise_id_union)
                        ?.navigation(context)
                }
            }
            else -> {
            }
        }
    }

    // Hides only the three layout groups; the visibility of buttons inside them is left as it was.
    fun hideAllView() {
        layoutApprover.visibility = View.GONE
        layoutApplier.visibility = View.GONE
        layoutApplier2.visibility = View.GONE
    }

    // Shows the applier group with just the revoke button and hides the approver group;
    // layoutApplier2 is not touched here.
    private fun showOnlyRevoke() {
        layoutApplier.visibility = View.VISIBLE
        btnLeaveCancel.visibility = View.GONE
        btnRevoke.visibility = View.VISIBLE
        layoutApprover.visibility = View.GONE
    }

    // Same group as showOnlyRevoke, but only the leave-cancel button is shown.
    private fun showOnlyLeaveCancel() {
        layoutApplier.visibility = View.VISIBLE
        btnLeaveCancel.visibility = View.VISIBLE
        btnRevoke.visibility = View.GONE
        layoutApprover.visibility = View.GONE
    }

    private fun showApproverView() {
        layoutApprover.visibility = View.VISIBLE
        layoutApplier.visibility = View.GONE
    }

    // Used when the applicant is also a reviewer, so the single applier2 group replaces both other
    // groups.
    private fun showApplier2() {
        layoutApplier.gone()
        layoutApprover.gone()
        layoutApplier2.visible()
    }

    private fun updateView() {
        // The logged-in account id is read from stored preferences on every call, not cached in a
        // field.
        val accountId = DataHelper.getIntergerSF(context, "accountId")
        if (accountId == subAccountId) {//如果是自己发起的申请单
            if (leaveId == -1) {//非离职申请
                // && binds tighter than ||, so this is state 2, or (money_state not 3 and state 3
                // and tag "use_money"). Example: state 3, tag "use_money", money_state 1 shows
                // buttons; money_state 3 hides them.
                if (revise_info_state == 2 || money_state != 3 && revise_info_state == 3 && eventBusTag == "use_money") {//审批中，或用款已通过
                    showRevokeAndApproval(accountId)
                } else {
                    hideAllView()
                }
            } else {//离职申请，仅申请中可撤销，已通过可销假
                if (revise_info_state == 2) {//审批中
                    showRevokeAndApproval(accountId)
                } else if (revise_info_state == 3) {//已通过
                    showOnlyLeaveCancel()
                } else {
                    hideAllView()
                }
            }
        } else if (revise_account_review_account_ids.split(Regex("\\D+")).contains(accountId.toString()) && revise_info_state == 2) {//如果自己是审批人,且是审核中状态
            showApproverView()
        } else {
            hideAllView()
        }
    }

    private fun showRevokeAndApproval(accountId: Int) {
        // Uses the same id-list test as the approver check, so an applicant who also reviews gets
        // the combined layout instead of revoke only.
        if (revise_account_review_account_ids.split(Regex("\\D+")).contains(accountId.toString()))//自己也是审批人
            showApplier2()
        else//自己没有审批权限
            showOnlyRevoke()
    }


    // The only way to show any buttons. With the default leave_id of -1, the item is treated as a
    // non-leave application.
    fun updateView(
        typeTitle: String,
        eventBusTag: String,
        revise_info_title: String,
        subAccountId: Int,
        revise_info_process_id_union: Int,
        revise_info_id: Int,
        revise_info_state: Int,
        revise_info_now_level: Int,
        revise_account_review_account_ids: String?,
        leave_id: Int = -1,
        leave_revise_id_union: Int = 0,
        leave_cancel_mark: Int = 0,
        money_state: Int = 0
    ) {
        this.typeTitle = typeTitle
        this.eventBusTag = eventBusTag
        this.revise_info_title = revise_info_title
        this.subAccountId = subAccountId
        this.revise_info_process_id_union = revise_info_process_id_union
        this.revise_info_id = revise_info_id
        this.revise_info_state = revise_info_state
        this.revise_info_now_level = revise_info_now_level
        // A null id list becomes "", which matches no account in the id test, since
        // accountId.toString() is never empty.
        this.revise_account_review_account_ids = revise_account_review_account_ids.defaultValue("")

        this.leaveId = leave_id
        this.leave_revise_id_union = leave_revise_id_union
        this.leaveCanMark = leave_cancel_mark
        this.money_state = money_state

        // Runs after every field is assigned, because the private updateView and later clicks read
        // only these stored values.
        updateView()

    }


}
