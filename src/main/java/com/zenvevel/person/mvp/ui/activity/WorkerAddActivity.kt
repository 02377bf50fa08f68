/*
 * Provides the screen for adding or editing one construction worker record, chosen by the intent
 * extra "type": 0 means add, with unit, team and organization taken from extras, and any other
 * value means edit, where the worker is loaded by id and the form is filled when
 * setQueryStaffWorkerSuc returns. Photo picks come back through onActivityResult by request code:
 * 30101 goes to the head picture list, 30102 is the ID card image, read by OCR to fill the name,
 * sex and ID number, and any other code goes to pictureList. submit validates the form, builds an
 * RAddEditStaffWorker and, once confirmed, passes it with the card, document and picture data to
 * the presenter. setAddEditSuc posts an update event and closes the screen after two seconds.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.bdai.BDOCRUtils
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerWorkerAddComponent
import com.zenvevel.person.di.module.WorkerAddModule
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffWorkerJobE
import com.zenvevel.person.mvp.contract.WorkerAddContract
import com.zenvevel.person.mvp.presenter.WorkerAddPresenter
import com.zenvevel.person.request.RAddEditStaffWorker
import com.zenvevel.person.request.RStaffWorkerJob
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_worker_add.*

import org.simple.eventbus.EventBus

class WorkerAddActivity : IBaseActivity<WorkerAddPresenter>(), WorkerAddContract.View {
    /**
     * Mode flag read from the "type" extra: 0 is add, anything else is edit; btnClick and submit
     * branch on it too.
     */
    private var type = 0
    /**
     * Stays 0 in add mode; in edit mode it comes from the "id" extra and is sent back as the
     * request's first field.
     */
    private var workerId = 0
    private var workerAccountIdUn = 0
    private var teamId = 0
    /**
     * Comes from the "organId" extra when adding, or from the loaded detail when editing; it
     * scopes the job list query.
     */
    private var organIdUnion = 0
    private var teamName = ""
    private var unitName = ""

    /**
     * These lists only grow through the presenter callbacks and are emptied at the start of
     * initData.
     */
    private val listTeam = mutableListOf<QueryStaffTeamE>()
    private val listTeamStr = mutableListOf<String>()
    private val listUnit = mutableListOf<String>()
    private val listDuty = mutableListOf<String>()
    private val cardList = mutableListOf<String>()//本次身份证上传的所有照片地址，要上传到服务器上保存的
    private val cardFileList = mutableListOf<FileE>()//用于被查看的身份证照片的地址
    private val docList = mutableListOf<String>()//本次文档上传的所有照片地址，要上传到服务器上保存的
    private val docFileList = mutableListOf<FileE>()//用于被查看的文档照片的地址
    private val headList = mutableListOf<String>()//本次人员照片上传的所有照片地址，要上传到服务器上保存的
    var headPath: String? = null
    private var oldHead = ""

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerWorkerAddComponent.builder()
                .appComponent(appComponent)
                .workerAddModule(WorkerAddModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_worker_add
    }

    override fun initData(savedInstanceState: Bundle?) {
        listTeam.clear()
        listTeamStr.clear()
        listUnit.clear()
        listDuty.clear()

        type = intent.getIntExtra("type", 0)
        if (type == 0) {//新增参建人员
            setTitle(R.string.person_add_worker)
            workerId = 0
            workerAccountIdUn = 0
            teamId = 0

            organIdUnion = intent.getIntExtra("organId", 0)
            // Both name extras are force-unwrapped, so add mode needs the caller to supply them or
            // it throws.
            unitName = intent.getStringExtra("unitName")!!
            teamName = intent.getStringExtra("teamName")!!
            teamId = intent.getIntExtra("teamId", 0)
            tvUnit.text = unitName
            tvTeam.text = teamName

            // Add mode can fetch jobs at once; edit mode waits for setQueryStaffWorkerSuc, because
            // the organization id is only known after the detail arrives.
            mPresenter?.queryStaffWorkerJob(RStaffWorkerJob(organIdUnion))
        } else {//编辑参建人员
            setTitle(R.string.person_edit_worker)
            btnSubmit.text = "确认编辑"

            workerId = intent.getIntExtra("id", 0)
            mPresenter?.queryStaffWorker(RQueryStaffWorker(workerId))
        }
        // 30101 has to match both the imageHead picker and the first onActivityResult branch.
        pictureListHead.setRequestCode(30101)
        setDefaultData()
    }

    private fun setDefaultData() {
        tvState.text = "在场"
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                submit()
            }
            R.id.btnCard -> {//选择身份证
                // Request code 30102 sends the picked image to the OCR branch in onActivityResult.
                PicSelUtil.selPicture(this, 1, 0, 0, false, true, 0, 0, true, false, false, 30102)
            }
            R.id.tvSex -> {
                DialogUtil.showSingleLoopDialog(this, "请选择性别", mutableListOf("男", "女")) { value, _ ->
                    tvSex.text = value
                }
            }
            R.id.tvInTime -> {
                DialogUtil.showDatePickerDialog1(this, needTime = false) { _, _, date ->
                    tvInTime.text = date
                }
            }
            R.id.tvState -> {
                // In add mode the status stays at the 在场 default set by setDefaultData, so no
                // dialog opens.
                if (type == 0) {
                    return
                }
                DialogUtil.showSingleLoopDialog(this, "请选择人员状态", mutableListOf("在场", "离场")) { value, _ ->
                    tvState.text = value
                    if (value == "离场" && type != 0) {
                        lineOutTime.visibility = View.VISIBLE
                        layoutOutTime.visibility = View.VISIBLE
                    } else {
                        lineOutTime.visibility = View.GONE
                        layoutOutTime.visibility = View.GONE
                        tvOutTime.text = ""
                    }
                }
            }
            R.id.tvOutTime -> {//退场日期
                DialogUtil.showDatePickerDialog1(this, needTime = false) { _, _, date ->
                    tvOutTime.text = date
                }
            }
            R.id.imageHead -> {
                PicSelUtil.selPicture(this, 1, 0, 0, false, true, 1, 1, false, true, false, 30101)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns early for every request code, so earlier selections stay as
        // they were.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            30101 -> {
                pictureListHead.onActivityResult(requestCode, resultCode, data)
            }
            30102 -> {
                val list = PicSelUtil.parseIntent(requestCode, resultCode, data, requestCode)
                if (!list.isNullOrEmpty()){
                    // Only the first picked path is kept, and it replaces any earlier card photo
                    // from this session.
                    cardList.clear()
                    cardList.add(list[0])
                    GlideUtil.display(baseContext, list[0], btnCard)
                    // The OCR callback overwrites name, sex and ID number, including anything
                    // typed or loaded before.
                    BDOCRUtils.getIDCardInfo(this, this@WorkerAddActivity, list[0]) {
                        tvName.setText(it.姓名.words)
                        tvSex.text = it.性别.words
                        tvCardId.setText(it.公民身份号码.words)
                    }
                }
            }
            else -> {
                pictureList.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Copies the loaded ids into fields so that submit sends them back; status 1 shows 在场, 2 shows
     * 离场, and any other value shows empty text, which submit then rejects with 请选择人员状态.
     */
    private fun setEditData(detail: QueryStaffWorkerE) {
        organIdUnion = detail.organ_id_union
        workerAccountIdUn = detail.worker_account_id_un
        teamId = detail.worker_team_id_un

        tvName.setText(detail.account_name)
        tvSex.text = detail.account_sex
        tvCardId.setText(detail.account_id_card)

        tvDuty.setText(detail.account_job)//岗位类型
        tvTel.setText(detail.account)//联系方式
        tvInTime.text = TimeUtil.getChangeTime(detail.worker_enter_time)
        tvUnit.text = detail.worker_labour
        tvTeam.text = detail.team
        tvState.text = when (detail.account_status) {
            1 -> "在场"
            2 -> "离场"
            else -> ""
        }
        // The leave-date row is revealed and filled only for status 2.
        if (detail.account_status == 2) {
            lineOutTime.visibility = View.VISIBLE
            layoutOutTime.visibility = View.VISIBLE
            tvOutTime.text = TimeUtil.getChangeTime(detail.worker_leave_time)
        }
        tvBasicSalary.setText(detail.worker_salary)

        if (detail.account_is_need_login == 1) {
            rbLoginYes.isChecked = true
            rbLoginNo.isChecked = false
        } else {
            rbLoginYes.isChecked = false
            rbLoginNo.isChecked = true
        }
        // worker_public 1 checks "yes"; any other value checks "no". On submit "no" becomes 2
        // here, while the login flag's "no" becomes 0.
        if (detail.worker_public == 1) {
            rbPayYes.isChecked = true
            rbPayNo.isChecked = false
        } else {
            rbPayYes.isChecked = false
            rbPayNo.isChecked = true
        }

        // These lists are force-unwrapped, and only the first stored file or ID picture is kept
        // for display and resubmission.
        if (detail.file_list!!.isNotEmpty()) {
            docFileList.add(detail.file_list!![0])
        }
        if (detail.id_pic_list!!.isNotEmpty()) {
            cardFileList.add(detail.id_pic_list!![0])
            GlideUtil.display(this, detail.id_pic_list!![0].url, btnCard, R.mipmap.bg_personal_id_upload)
        }
        if (detail.all_pic_list!!.isNotEmpty()) {
            pictureListHead.setNewData(detail.all_pic_list)
        }
        oldHead = detail.account_pic!!
        pictureList.setNewData(detail.pic_list)
    }

    /**
     * Fields are checked top to bottom, and the first blank one shows a toast and stops the
     * submit; a leave date is required only in edit mode with status 离场.
     */
    private fun submit() {
        if (tvName.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入姓名")
            return
        }
        if (tvCardId.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入身份证号码")
            return
        }
        if (tvTel.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入联系电话")
            return
        }
        if (tvInTime.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请选择进场时间")
            return
        }
        if (tvUnit.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入劳务单位")
            return
        }
        if (tvTeam.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入所属班组")
            return
        }
        if (tvState.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请选择人员状态")
            return
        }
        if (type != 0 && tvState.text.toString().trim() == "离场") {
            if (tvOutTime.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, "请选择离场时间")
                return
            }
        }

        // The request is built before the confirm dialog, so it holds the form values from the
        // moment submit was tapped.
        val request = RAddEditStaffWorker(
                workerId,
                workerAccountIdUn,
                tvUnit.text.toString().trim(),//劳务单位Name
                teamId,
                TimeUtil.getChangeTimeInt(tvInTime.text.toString().trim()),//入职时间 转换为时间戳
                if (type == 0) 0 else TimeUtil.getChangeTimeInt(tvOutTime.text.toString().trim()),//离职时间 转换为时间戳
                tvBasicSalary.text.toString().trim(),//基本工资
                if (rbPayYes.isChecked) 1 else 2,//是否由公司统一发放工资/账号
                organIdUnion,//组织机构union-id
                tvName.text.toString().trim(),//    名字
                tvSex.text.toString().trim(),//性别
                tvCardId.text.toString().trim(),//身份证号码
                tvDuty.text.toString().trim(),//岗位职务
                tvTel.text.toString().trim(),//联系电话
                when (tvState.text.toString().trim()) {//状态
                    "在场" -> 1
                    "离场" -> 2
                    else -> 0
                },
                if (rbLoginYes.isChecked) 1 else 0//是否允许登录系统
        )

        DialogUtil.showDialog(this, "确定提交？", object : DialogUtil.ConfirmListener {
            override fun onConfirm() {
                // The image lists are gathered only on confirm, while the text fields come from
                // the request built earlier.
                mPresenter?.addEditStaffWorker(getCardData(), pictureList.getData3(), getDocData(), pictureListHead.getData3(), request)
            }
        })
    }

    /**
     * Returns new paths and stored files. When a new card photo was picked and a stored one
     * exists, the stored list comes back empty so the new upload replaces it. For example, editing
     * a worker with a stored ID picture and picking a new one gives ([newPath], []); picking
     * nothing gives ([], [stored]).
     */
    fun getCardData(): Pair<List<String>, List<FileE>> {
        val list1 = mutableListOf<String>()
        val list2 = mutableListOf<FileE>()
        cardList.forEach {
            list1.add(it)
        }
        cardFileList.forEach {
            list2.add(it)
        }
        if (cardList.size > 0 && cardFileList.size > 0) list2.clear()
        return Pair(list1, list2)
    }

    /**
     * The first list is always empty, so documents only carry over the files already stored on the
     * loaded worker.
     */
    fun getDocData(): Pair<List<String>, List<FileE>> {
        val list1 = mutableListOf<String>()
        val list2 = mutableListOf<FileE>()
        docFileList.forEach {
            list2.add(it)
        }
        return Pair(list1, list2)
    }

    override fun setQueryStaffWorkerSuc(t: List<QueryStaffWorkerE>) {
        // Only the first result is used; an empty result leaves the form blank and fetches no
        // jobs.
        if (t.isEmpty()) {
            return
        }
        setEditData(t[0])
        organIdUnion = t[0].organ_id_union
        mPresenter?.queryStaffWorkerJob(RStaffWorkerJob(organIdUnion))
    }

    override fun setQueryStaffTeamSuc(t: List<QueryStaffTeamE>) {
        if (t.isEmpty()) {
            return
        }
        // Appends without clearing, so repeated callbacks add to the names already held.
        t.forEach {
            listTeam.add(it)
            listTeamStr.add(it.team)
        }
    }

    override fun setQueryStaffTeamLabourSuc(t: List<StaffTeamLabourE>) {
        if (t.isEmpty()) {
            return
        }
        t.forEach {
            listUnit.add(it.team_labour)
        }
    }

    override fun setQueryStaffWorkerJobSuc(t: List<StaffWorkerJobE>) {
        if (t.isEmpty()) {
            return
        }
        t.forEach {
            listDuty.add(it.account_job)
        }
        // The job names become the selectable entries of tvDuty.
        tvDuty.setNewData(listDuty)
    }

    override fun setAddEditSuc() {
        val dialog = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        dialog.show()
        // Posts the integer 3 under the tag "update_worker_info", so other screens subscribed to
        // that tag can refresh.
        EventBus.getDefault().post(3, "update_worker_info")
        timer = RxTimer().apply {
            // After 2000 ms the success dialog is dismissed and the activity finishes.
            timer(2000, object : RxTimer.IRxNext {
                override fun doNext(number: Long) {
                    dialog.dismiss()
                    finish()
                }
            })
        }
    }
}
