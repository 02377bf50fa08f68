/*
 * A compound LinearLayout that gathers a form's approval details into one ApplyInfo: the signature
 * picture, the title, the chosen approval process and the next-step handlers. initView or
 * updateProcess loads the processes through CommonRequestUtils.getProcess2 and passes the chosen
 * one to findLevel. findLevel locates the current account within the process, picks the next step
 * and its candidate accounts, then lets setDefault preselect handlers. Clicks start SignActivity
 * or AccountChooseActivity from the current activity. The host activity must pass its results to
 * onActivityResult here. isEmpty checks the collected state before getResult is read.
 */
package com.zenvevel.common.widget.approvalprocess

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zenvevel.common.R
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.entity.ApplyInfo
import com.zenvevel.common.view.entity.Process2E
import com.zenvevel.common.view.entity.ProcessAccount2E
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.AccountChooseActivity
import com.zenvevel.common.view.mvp.ui.activity.SignActivity
import com.zenvevel.common.widget.FlowDelLayout
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.IView
import com.jess.arms.utils.DataHelper
import kotlinx.android.synthetic.main.layout_approval_process_add.view.*
import kotlin.math.min

class ApprovalProcessView2 : LinearLayout, View.OnClickListener {
    /**
     * The last fetched list; chooseProcess maps a picker index straight back into it, so the
     * picker names must be built in this order.
     */
    var processes: List<Process2E>? = null
    /**
     * Candidate handlers for the next step, set only by findLevel. While it is null, both handler
     * buttons show a toast instead of opening the chooser.
     */
    private var account: ArrayList<ProcessAccount2E>? = null
    private var view: IView? = null
    private var isContract: Boolean = false
    private var process_a_type: Int = 0
    var applyInfo = ApplyInfo()
    /**
     * Accounts chosen for a multi-handler step, kept in the same order as the chips in
     * personFlowLayoutClr.
     */
    var selAccount: ArrayList<ProcessAccount2E> = arrayListOf()
    /**
     * Passed to every getProcess2 call, so initView must run before a process click can load
     * anything.
     */
    private var module_name = ""

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    init {
        View.inflate(context, R.layout.layout_approval_process_add, this)
        tvSignTip.setOnClickListener(this)
        tvProcess.setOnClickListener(this)
        tvClr.setOnClickListener(this)
        btnAddClr.setOnClickListener(this)
        // A signature saved earlier is reused, so the sign prompt stays hidden and isEmpty does
        // not ask for one again.
        val url = DataHelper.getStringSF(context, "sign_url")
        if (!url.isNullOrBlank()) {
            tvSignTip.visibility = View.GONE
            imgSign.visibility = View.VISIBLE
            GlideUtil.display(context, url, imgSign)
            applyInfo.revise_record_sign_pic = defaultValue(DataHelper.getStringSF(context, "sing_name"), "")
        }
        personFlowLayoutClr.setOnItemDelListener(object : FlowDelLayout.OnItemDelListener {
            // The position matches the selAccount index because updateFlowLayout builds the chip
            // names in selAccount order.
            override fun onItemDelClick(position: Int, count: Int) {
                selAccount.removeAt(position)
                updateFlowLayout()
            }
        })
    }

    fun getResult(): ApplyInfo = applyInfo


    /**
     * oldProcessId 0 means a new record, and the first process is then preselected. A non-zero id
     * marks an edit: it is stored first so the result keeps it even if the fetch returns nothing.
     */
    fun initView(module_name: String, view: IView? = null, oldProcessId: Int = 0, isContract: Boolean = false) {
        this.module_name = module_name
        this.view = view
        this.isContract = isContract
        if (oldProcessId != 0)
            applyInfo.revise_info_process_id_union = oldProcessId
        //合同只有修改才查询审批（新增合同不查询）
        if (!isContract || oldProcessId != 0) {
            // Defers the request to a later run on the UI thread instead of running it inside
            // initView.
            post {
                CommonRequestUtils.getProcess2(context, view, module_name) {
                    processes = it
                    if (processes.isNullOrEmpty()) return@getProcess2
                    if (oldProcessId != 0) {
                        // Falls back to the first process when the old one is no longer listed
                        val index = it.indexOfFirst { p -> p.process_id == oldProcessId }.takeIf { i -> i >= 0 } ?: 0
                        val selProcess = it[index]
                        this.applyInfo.revise_info_process_id_union = selProcess.process_id
                        tvProcess.text = defaultValue(selProcess.process_name, "— —")
                        findLevel(selProcess)
                    } else {
                        tvProcess.text = defaultValue(it[0].process_name, "")
                        this.applyInfo.revise_info_process_id_union = it[0].process_id
                        findLevel(it[0])
                    }
                }
            }
        }
    }

    /**
     * Refetches with a processType filter and always selects the first result, dropping any
     * earlier choice through findLevel.
     */
    fun updateProcess(processType: Int) {
        CommonRequestUtils.getProcess2(context, view, module_name, processType) {
            processes = it
            if (processes.isNullOrEmpty()) return@getProcess2
            tvProcess.text = defaultValue(it[0].process_name, "")
            this.applyInfo.revise_info_process_id_union = it[0].process_id
            findLevel(it[0])
        }
    }

    /**
     * The same string goes to both the label and ApplyInfo, so isEmpty's title check reflects what
     * gets submitted.
     */
    fun updateTitle(type: String) {
        val title = DataHelper.getStringSF(context, "userName").addSuffix("_$type")
        tvName.text = title
        applyInfo.approve_revise_info_title = title
    }

    fun isEmpty(): Boolean {
        // Checks run in order and only the first failure is reported, so the user fixes one item
        // at a time.
        when {
            tvSignTip.visibility == View.VISIBLE -> {
                ToastUtil.show(context, "请设置签名")
                return true
            }
            tvName.text.isNullOrBlank() -> {
                ToastUtil.show(context, "未设置单据名称")
                return true
            }
            tvProcess.text.isNullOrBlank() -> {
                ToastUtil.show(context, "请选择审批流程")
                return true
            }
            // The handler check applies only while the handler row is shown; findLevel hides that
            // row for step type 3, which therefore needs no handler.
            layoutNextStep.visibility == View.VISIBLE && layoutClr.visibility == View.VISIBLE && applyInfo.revise_account_review_account_ids.isEmpty() -> {
                ToastUtil.show(context, "请选择下步处理人")
                return true
            }
        }
        return false
    }

    /**
     * Turns selAccount into a comma-joined id string, for example accounts 12 and 15 give "12,15".
     * With an empty selection the ids are cleared and the tvClr placeholder returns.
     */
    fun updateFlowLayout() {
        if (selAccount.size > 0) {
            personFlowLayoutClr.visibility = View.VISIBLE
            tvClr.visibility = View.GONE
            val names = arrayListOf<String>()
            val sb = StringBuilder()
            selAccount.forEach {
                names.add(defaultValue(it.account_name, "— —"))
                sb.append("${it.account_id},")
            }
            // Removes the trailing comma left by the loop; this runs only when at least one
            // account was appended.
            sb.deleteCharAt(sb.lastIndex)
            applyInfo.revise_account_review_account_ids = sb.toString()
            personFlowLayoutClr.setNewData(names)
        } else {
            applyInfo.revise_account_review_account_ids = ""
            personFlowLayoutClr.visibility = View.GONE
            tvClr.visibility = View.VISIBLE
        }
    }


    /**
     * Not an override of any framework callback: the view receives nothing until the host forwards
     * its own result here.
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            SignActivity.SIGN_REQUESTCODE -> {
                tvSignTip.visibility = View.GONE
                imgSign.visibility = View.VISIBLE
                val url = DataHelper.getStringSF(context, "sign_url")
                GlideUtil.display(context, url, imgSign)
                applyInfo.revise_record_sign_pic = defaultValue(DataHelper.getStringSF(context, "sing_name"), "")
            }
            // The request code both handler buttons use in onClick.
            8111 -> {
                if (data == null) return
                // The chooser's list replaces the whole selection, and the !! throws if the "data"
                // extra is missing.
                selAccount = data.getParcelableArrayListExtra("data")!!
                // Review type 2 shows every chosen account as a chip; every other type keeps only
                // the first chosen account.
                if (applyInfo.revise_account_review_type == 2)
                    updateFlowLayout()
                else {
                    tvClr.text = defaultValue(selAccount[0].account_name, "— —")
                    applyInfo.revise_account_review_account_ids = selAccount[0].account_id.toString()
                }
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Sends the current selection along with type 1, so the chooser opens with the
            // existing chips already marked.
            R.id.btnAddClr -> {
                if (account == null) {
                    ToastUtil.show(context, "没有可选人员")
                    return
                }
                AppManager.getAppManager().currentActivity.run {
                    startActivityForResult(Intent(context, AccountChooseActivity::class.java)
                            .putExtra("select", selAccount)
                            .putExtra("data", account)
                            .putExtra("type", 1), 8111)
                }
            }
            R.id.tvSignTip -> {
                AppManager.getAppManager().currentActivity.run {
                    startActivityForResult(Intent(this, SignActivity::class.java), SignActivity.SIGN_REQUESTCODE)
                }
            }
            R.id.tvProcess -> {
                // With no cached processes it fetches first. chooseProcess then shows the
                // administrator toast if the list is still empty.
                if (processes.isNullOrEmpty()) CommonRequestUtils.getProcess2(context, view, module_name) {
                    processes = it
                    chooseProcess()
                } else chooseProcess()
            }
            // Unlike btnAddClr, no current selection is sent and the type is 2.
            R.id.tvClr -> {
                if (account == null) {
                    ToastUtil.show(context, "没有可选人员")
                    return
                }
                AppManager.getAppManager().currentActivity.run {
                    startActivityForResult(Intent(context, AccountChooseActivity::class.java)
                            .putExtra("data", account)
                            .putExtra("type", 2), 8111)
                }
            }
        }
    }

    private fun chooseProcess() {
        val names = arrayListOf<String>()
        if (processes.isNullOrEmpty()) {
            ToastUtil.show(context, "请联系管理员设置审批流程")
            return
        }
        processes!!.forEach { names.add(defaultValue(it.process_name, "")) }
        // The index from the dialog indexes processes directly, which relies on names having been
        // built in the same order.
        DialogUtil.showSinglePickDialog(AppManager.getAppManager().currentActivity!!, "请选择审批流程", names) { name, index ->
            tvProcess.text = name
            applyInfo.revise_account_review_account_ids = ""
            applyInfo.revise_info_process_id_union = processes!![index].process_id
            findLevel(processes!![index])
        }
    }

    /**
     * Finds the last step that lists the current account and moves one step past it. In a
     * three-step process, a user in step 0 gets step 1 and a user not listed gets step 0. A user
     * in the last step stays there, since min(3, 2) is 2. Clearing earlier choices first keeps
     * handlers from a previous process out of the result.
     */
    fun findLevel(process: Process2E) {
        selAccount.clear()
        applyInfo.revise_account_review_account_ids = ""
        tvClr.text = ""
        personFlowLayoutClr.removeAll()
        val id = DataHelper.getIntergerSF(context, "accountId")
        var level = Pair(-1, 0)
        process.process_list.forEachIndexed { index, chd ->
            chd.account_list.forEach {
                if (id == it.account_id)
                    // A later match overwrites an earlier one, so an account listed in several
                    // steps counts at its last step.
                    level = Pair(index, chd.process_level)
            }
        }
        layoutNextStep.visibility = View.VISIBLE
        val nextIndex = min(level.first + 1, process.process_list.size - 1)
        val next = process.process_list[nextIndex]
        tvNextStep.text = defaultValue(next.process_detail_name, "— —")
        applyInfo.revise_info_now_level = next.process_level
        applyInfo.revise_info_now_name = defaultValue(next.process_detail_name, "")
        applyInfo.revise_account_review_type = next.process_detail_type
        // Drops accounts with status 2 and, unless the next step is the final one, the current
        // user.
        account = ArrayList(next.account_list.filter {
            it.account_status != 2 && (it.account_id != id || nextIndex == (process.process_list.size - 1))
        })
        // Type 2 uses the add button and chips for several handlers, type 3 hides the handler row,
        // and every other type uses single selection through tvClr.
        when (next.process_detail_type) {
            2 -> {
                layoutClr.visibility = View.VISIBLE
                arrow.visibility = View.GONE
                btnAddClr.visibility = View.VISIBLE
                tvClr.isEnabled = false
                setDefault()
            }
            3 -> {
                layoutClr.visibility = View.GONE
            }
            else -> {
                layoutClr.visibility = View.VISIBLE
                arrow.visibility = View.VISIBLE
                btnAddClr.visibility = View.GONE
                tvClr.visibility = View.VISIBLE
                tvClr.isEnabled = true
                setDefault()
            }
        }
    }


    /**
     * Reads the review type that findLevel set just before calling this. Types 1 and 4 preselect
     * the first candidate and type 2 selects every candidate. Any other type leaves the choice
     * empty, so isEmpty will ask for it.
     */
    private fun setDefault() {
        if (account.isNullOrEmpty()) return
        when (applyInfo.revise_account_review_type) {
            1 -> {
                tvClr.text = defaultValue(account!![0].account_name, "— —")
                applyInfo.revise_account_review_account_ids = account!![0].account_id.toString()
            }
            2 -> {
                selAccount.addAll(account!!)
                updateFlowLayout()
            }
            4 -> {
                tvClr.text = defaultValue(account!![0].account_name, "— —")
                applyInfo.revise_account_review_account_ids = account!![0].account_id.toString()
            }
        }
    }

}
