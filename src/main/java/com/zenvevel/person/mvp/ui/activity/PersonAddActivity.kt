/*
 * Adds a new person or edits an existing one, depending on the "type" extra read in initData. In
 * add mode the organ id comes from the intent. In edit mode the presenter loads the record by id
 * and calls updatePerson, which fills both the form and the shared request object r. Click
 * handlers and picker results write the chosen values into the labels and into r as they happen.
 * submit checks the required fields, copies the text fields into r and passes r with both picture
 * lists and the head image path to the presenter. submitSuccessful then shows a success dialog,
 * posts an update event and closes the screen after two seconds.
 */
package com.zenvevel.person.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.ProjectUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.bdai.BDOCRUtils
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.getReal
import com.zenvevel.common.util.strToDate
import com.zenvevel.common.view.Request
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonAddComponent
import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.presenter.PersonAddPresenter
import com.zenvevel.person.request.RPersonAddEdit
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.person_activity_person_add.*
import org.simple.eventbus.EventBus
import java.util.Calendar

class PersonAddActivity : IBaseActivity<PersonAddPresenter>(), PersonAddContract.View {

    /**
     * 0 means adding; any other value of the "type" extra means editing.
     */
    private var type = 0
    /**
     * Path of the cropped head picture picked under request code 30101; it stays null unless a
     * picture is picked and is passed to presenter.submit as it is.
     */
    var picPath: String? = null
    /**
     * One request object that collects the values: dialog callbacks and updatePerson write into it
     * at once, while submit copies the text fields in just before sending.
     */
    val r = RPersonAddEdit()

    /**
     * Builds the Dagger graph with a PersonAddModule built around this view and injects this
     * activity's dependencies.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonAddComponent
            .builder()
            .appComponent(appComponent)
            .personAddModule(PersonAddModule(this))
            .build()
            .inject(this)
    }

    /**
     * Called by the presenter once the save has succeeded.
     */
    override fun submitSuccessful() {
        val layerDialog = DialogUtil.showSuccess(this, tip = R.string.submit_successful)
        layerDialog.show()

        // Posts the value 3 under the tag "update_person_info" so that subscribers can refresh
        // their person data.
        EventBus.getDefault().post(3, "update_person_info")

        // After 2000 ms the timer dismisses the dialog and finishes, so the success message stays
        // visible for two seconds.
        timer = RxTimer()
        timer?.timer(2000, object : RxTimer.IRxNext {
            override fun doNext(number: Long) {
                layerDialog.dismiss()
                finish()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored; each request code matches one picker opened from btnClick
        // or registered in initData.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Head picture: the first path is kept in picPath for upload and shown in
                // imageHead.
                30101 -> {
                    val picPaths = PicSelUtil.parseIntent(requestCode, resultCode, data, requestCode)
                    if (!picPaths.isNullOrEmpty()) {
                        picPath = picPaths[0]
                        GlideUtil.display(baseContext, picPaths[0], imageHead)
                    }
                }

                // Camera shot of an ID card: it is previewed on btnCard, then the OCR result fills
                // name, ID number, address and sex, which stay editable and are read back by
                // submit.
                30102 -> {
                    val picPaths = PicSelUtil.parseIntent(requestCode, resultCode, data, requestCode)
                    if (!picPaths.isNullOrEmpty()) {
                        GlideUtil.display(baseContext, picPaths[0], btnCard)
                        BDOCRUtils.getIDCardInfo(this, this, picPaths[0]) { ocr ->
                            tvName.setText(ocr.姓名.words)
                            tvCardId.setText(ocr.公民身份号码.words)
                            tvAddressOfFamily.setText(ocr.住址.words)
                            tvSex.setText(ocr.性别.words)
                        }
                    }
                }
                // Codes 30103 and 30104 belong to the two picture lists registered in initData,
                // and each result is handed to its own list.
                30103 -> {
                    pictureList.onActivityResult(requestCode, resultCode, data)
                }
                30104 -> {
                    pictureList1.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.person_activity_person_add
    }

    /**
     * The request codes are registered before any picker can open, and the social security list is
     * requested in both modes.
     */
    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)
        pictureList.setRequestCode(30103)
        pictureList1.setRequestCode(30104)
        //初始化单位
        mPresenter?.getSocialSecurity()

        if (type == 0) {
            setTitle(R.string.person_add)

            // The organ id from the caller becomes the new account's organ and the starting point
            // of the role lookup.
            r.organ_id_union = intent.getIntExtra("organId", 0)
            // At project level the scope is fixed to code 10 and its picker is disabled, so the
            // scope cannot be switched to 30.
            if (ProjectUtil.isProjectLevel(baseContext)) {
                tvFanWei.setText("项目级")
                tvFanWei.setEnabled(false)
                r.account_range_type = 10
            }
        } else {
            setTitle(R.string.person_edit)

            // The presenter answers this query by calling updatePerson.
            mPresenter?.queryPerson(intent.getIntExtra("id", 0))
        }
    }

    /**
     * Presenter callback carrying the company names for the social security selector.
     */
    override fun updateSocialSecurityCompany(companies: List<String>) {
        tvSocialSecurity.setNewData(companies)
    }

    /**
     * Click handler that dispatches on the view id; each dialog callback sets the visible label
     * and the matching field of r together.
     */
    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnSubmit -> {
                submit()
            }
            R.id.imageHead -> {
                PicSelUtil.selPicture(this, 1, isCamera = true, aspectRatioX = 1, aspectRatioY = 1, enableCrop = true, requestCode = 30101)
            }
            R.id.tvPermission -> {
                // Chained lookups: the parent organ of the current r.organ_id_union, then that
                // organ's roles, then a multi-choice dialog.
                CommonRequestUtils.queryAccountParentOrgan(baseContext, r.organ_id_union, this) { organ ->
                    CommonRequestUtils.queryRole(baseContext, this, Request.RQueryRole(
                        organ_id_union = organ.organ_id
                    )) { roles ->
                        var roleNames = ArrayList<String>()
                        // roleNames matches roles index by index, so a selected index maps
                        // straight to roles[index]; a null role name is shown as empty.
                        roles.forEach {
                            roleNames.add(defaultValue(it.role, ""))
                        }
                        DialogUtil.showMultiChoose(this, "请选择角色权限", roleNames) { selStr, selectedIndexes ->
                            tvPermission.setText(selectedIndexes.joinToString(",") { roleNames[it] })
                            // Stores the role_ids in selection order as a comma list: picking
                            // indexes 0 and 2 whose ids are 5 and 9 builds "5,9,", and
                            // deleteCharAt trims it to "5,9"; no selection gives "".
                            if (selectedIndexes.isEmpty()) {
                                r.account_roles = ""
                            } else {
                                val sb = StringBuilder()
                                for (index in selectedIndexes) {
                                    sb.append(roles[index].role_id).append(",")
                                }
                                sb.deleteCharAt(sb.length - 1)
                                r.account_roles = sb.toString()
                            }
                        }
                    }
                }
            }
            R.id.tvFanWei -> {
                DialogUtil.showSingleLoopDialog(this, "请选择应用范围", mutableListOf("公司总部", "项目部")) { value, index ->
                    tvFanWei.text = value
                    // The first option maps to 30 and the second to 10, the same mapping
                    // updatePerson uses to pick the label.
                    r.account_range_type = if (index == 0) {
                        30
                    } else {
                        10
                    }
                }
            }
            R.id.tvGraduationDate -> {
                DialogUtil.showDatePickerDialog1(this, startYear = 1930, needTime = false) { _, _, date ->
                    tvGraduationDate.text = date
                }
            }
            // Work years are the difference of calendar years only, so an entry year six years
            // back gives 6 whatever the month and day; if parsing fails, c stays at today and the
            // result is 0.
            R.id.tvEntryTime -> {
                DialogUtil.showDatePickerDialog1(this, needTime = false) { _, _, date ->
                    tvEntryTime.text = date
                    val today = Calendar.getInstance()
                    val c = Calendar.getInstance()
                    try {
                        c.time = strToDate(date, "yyyy-MM-dd")
                    } catch (e: Exception) {
                    }
                    tvWorkYears.text = (today[Calendar.YEAR] - c[Calendar.YEAR]).toString()
                }
            }
            R.id.tvOffTime -> {
                DialogUtil.showDatePickerDialog1(this, needTime = false) { _, _, date ->
                    tvOffTime.text = date
                }
            }
            R.id.tvQualification -> {
                // The education code is index + 1 (1 to 7), matching the order decoded in
                // updatePerson.
                DialogUtil.showSingleLoopDialog(this, "请选择学历", mutableListOf("小学", "初中", "高中", "大专", "本科", "硕士", "博士")) { value, index ->
                    tvQualification.text = value
                    r.account_education = index + 1
                }
            }
            R.id.tvPostState -> {
                // The status code is index + 1 (1 to 4); code 2 shows the leave-date row, while
                // the other codes hide it and clear the date, so submit sends an empty quit time.
                DialogUtil.showSingleLoopDialog(this, "请选择职位状态", mutableListOf("在职", "离职", "实习", "试用")) { value, index ->
                    tvPostState.text = value
                    r.account_status = index + 1
                    if (index == 1) {
                        layoutOff.visibility = View.VISIBLE
                    } else {
                        tvOffTime.text = ""
                        layoutOff.visibility = View.GONE
                    }
                }
            }
            R.id.btnCard -> {
                PicSelUtil.selPicture(this, 1, isCamera = true, onlyCamera = true, requestCode = 30102)
            }
            // Sex is only shown here and is copied into r.account_sex in submit.
            R.id.tvSex -> {
                DialogUtil.showSingleLoopDialog(this, "请选择性别", mutableListOf("男", "女")) { value, index ->
                    tvSex.text = value
                }
            }
        }
    }

    /**
     * Edit-mode callback: it stores the ids and codes that no text field holds into r, then fills
     * the widgets; submit later overwrites the fields that come from text.
     */
    override fun updatePerson(detail: PersonE) {
        //人员信息
        r.organ_id_union = detail.organ_id_union
        r.account_id = detail.account_id
        r.account_pic = defaultValue(detail.account_pic, "")
        r.account_roles = detail.roleIds
        r.account_range_type = detail.account_range_type
        r.account_education = detail.account_education
        r.account_status = detail.account_status
        r.account_sex = defaultValue(detail.account_sex, "")
        r.account_education_time = defaultValue(detail.account_education_time, "")
        // The password is kept in r, and submit never changes it.
        r.account_password = defaultValue(detail.account_password, "")
        // A login flag of 1 checks rb1 and any other value checks rb2; submit maps rb1 back to 1
        // and everything else to 2.
        if (detail.account_is_need_login == 1){
            rb1.isChecked = true
            rb2.isChecked = false
        }else{
            rb1.isChecked = false
            rb2.isChecked = true
        }

        // Any range code other than 30 shows the second scope label.
        tvFanWei.setText(if (detail.account_range_type == 30) "公司总部" else "项目部")

        //基本信息
        GlideUtil.display(baseContext, defaultValue(detail.url), imageHead, R.mipmap.icon_mine)
        tvName.setText(detail.account_name)
        tvSex.setText(defaultValue(detail.account_sex, ""))
        tvCardId.setText(detail.account_id_card)
        tvPost.setText(detail.account_job)
        tvTel.setText(detail.account)
        tvEntryTime.setText(defaultValue(detail.account_service_time, ""))
        tvWorkYears.setText(getReal(detail.account_service_length))
        // Maps the codes in the same order as the status dialog; an unknown code gives an empty
        // label, which makes submit stop at the status check.
        tvPostState.setText(when (detail.account_status) {
            1 -> "在职"
            2 -> "离职"
            3 -> "实习"
            4 -> "试用"
            else -> ""
        })
        // The leave row is shown only for status 2, consistent with the dialog and with submit's
        // check.
        if (detail.account_status == 2) {
            layoutOff.visibility = View.VISIBLE
            tvOffTime.setText(defaultValue(detail.account_quit_time, ""))
        } else {
            layoutOff.visibility = View.GONE
        }
        tvTryTime.setText(detail.account_trial_time)
        tvBasicSalary.setText(detail.account_basic_wage.toString())
        tvQualification.setText(when (detail.account_education) {
            1 -> "小学"
            2 -> "初中"
            3 -> "高中"
            4 -> "大专"
            5 -> "本科"
            6 -> "硕士"
            7 -> "博士"
            else -> ""
        })
        tvSchool.setText(detail.account_education_final)
        tvSubject.setText(detail.account_education_major)
        tvSubject.setText(detail.account_education_major)
        tvGraduationDate.setText(defaultValue(detail.account_education_time, ""))
        tvSocialSecurity.setText(detail.account_ledger)
        tvAddressOfFamily.setText(detail.account_from)

        tvPermission.setText(detail.roleNames)
        tvRemark.setText(detail.account_remark)

        // pictureList receives pic_list and pictureList1 receives doc_list, the same pairing
        // submit sends back.
        pictureList.setNewData(detail.pic_list)
        pictureList1.setNewData(detail.doc_list)
    }

    /**
     * Checks the required fields in a fixed order and stops at the first empty one with a toast;
     * only when all pass are the values copied and sent.
     */
    private fun submit() {
        if (tvName.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入姓名")
            return
        }
        if (tvTel.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入联系电话")
            return
        }

        if (tvCardId.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入身份证号码")
            return
        }
        if (tvPost.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入职务")
            return
        }
        if (tvEntryTime.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请选择入职时间")
            return
        }

        if (tvPostState.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请选择职位状态")
            return
        }

        // A leave date is required only for status 2, but the quit time is always copied and is
        // empty for other statuses.
        if (r.account_status == 2) {
            if (tvOffTime.text.isNullOrBlank()) {
                ToastUtil.show(baseContext, "请选择离职时间")
                return
            }
        }
        r.account_quit_time = tvOffTime.text.toString()


        if (tvBasicSalary.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请输入基本工资")
            return
        }
        if (tvFanWei.text.isNullOrBlank()) {
            ToastUtil.show(baseContext, "请选择应用范围")
            return
        }
        // At least one document must be in pictureList1, as returned by getData2.
        if (pictureList1.getData2().isEmpty()) {
            ToastUtil.show(baseContext, "请上传身份证和毕业证")
            return
        }

        r.account_name = tvName.text.toString()
        r.account_sex = defaultValue(tvSex.text.toString(), "")
        r.account_id_card = tvCardId.text.toString()
        r.account_job = tvPost.text.toString()
        r.account = defaultValue(tvTel.text.toString(), "")

        r.account_service_time = tvEntryTime.text.toString()
        // Parsed as a Float and then truncated, so "3.0" becomes 3; the text comes from the
        // entry-date picker or from updatePerson.
        r.account_service_length = tvWorkYears.text.toString().toFloat().toInt()
        r.account_trial_time = defaultValue(tvTryTime.text.toString(), "")
        r.account_basic_wage = tvBasicSalary.getFloat()
        r.account_education_final = defaultValue(tvSchool.text.toString(), "")
        r.account_education_major = defaultValue(tvSubject.text.toString(), "")
        r.account_education_time = defaultValue(tvGraduationDate.text.toString(), "")

        r.account_ledger = defaultValue(tvSocialSecurity.text.toString(), "")
        r.account_from = defaultValue(tvAddressOfFamily.text.toString(), "")

        r.account_remark = defaultValue(tvRemark.text.toString(), "")
        r.account_is_need_login = if(rb1.isChecked) 1 else 2

        // Argument order: the request, the pictureList1 data, the pictureList data, then the head
        // path, which is null when no new head picture was chosen.
        mPresenter?.submit(r, pictureList1.getData3(), pictureList.getData3(), picPath)
    }
}
