/*
 * Shows one person's detail record, chosen by the "id" intent extra, and reloads it on demand.
 * initData reads the id, makes the toolbar transparent and asks the presenter for the person and
 * their transfer history. The presenter answers through updatePerson and updateTransfer, which
 * fill the views. An event-bus subscriber asks for the person again when tag "update_person_info"
 * arrives with type 2 or 3, scrolling fades the toolbar in, and btnClick either dials the shown
 * number or, after a permission check, opens the edit screen.
 */
package com.zenvevel.person.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.addSuffix
import com.zenvevel.common.util.defaultValue
import com.zenvevel.common.util.getReal
import com.zenvevel.common.util.extension.gone
import com.zenvevel.common.util.extension.visible
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.R
import com.zenvevel.person.di.component.DaggerPersonDetailComponent
import com.zenvevel.person.di.module.PersonDetailModule
import com.zenvevel.person.entity.TransferE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.presenter.PersonDetailPresenter
import com.zenvevel.person.mvp.ui.adapter.AdapterTransfer
import com.gyf.immersionbar.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import kotlinx.android.synthetic.main.person_activity_person_detail.*

import org.simple.eventbus.Subscriber

class PersonDetailActivity : IBaseActivity<PersonDetailPresenter>(), PersonDetailContract.View {
    /**
     * Stays 0 when the intent has no "id" extra; it is set in initData before the first query and
     * reused by update and the edit launch.
     */
    private var id: Int = 0
    /**
     * Created on the first non-empty transfer list and then kept, so later refreshes only swap the
     * data instead of rebinding the RecyclerView.
     */
    private var transferAdapter: AdapterTransfer? = null

    /**
     * Builds the Dagger graph that injects mPresenter; it must run before initData, which calls
     * the presenter.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerPersonDetailComponent
            .builder()
            .appComponent(appComponent)
            .personDetailModule(PersonDetailModule(this))
            .build()
            .inject(this)
    }

    /**
     * Only types 2 and 3 cause a reload, and only the person is queried again, not the transfers;
     * delivery depends on useEventBus returning true.
     */
    @Subscriber(tag = "update_person_info")
    private fun update(type: Int) {
        if (type == 2 || type == 3) {
            mPresenter?.queryPerson(id)
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
       return   R.layout.person_activity_person_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        id = intent.getIntExtra("id", 0)
        //toolbar透明
        toolBarView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        // mutate() gives this toolbar its own drawable state, so setting alpha 0 here does not
        // also change other views that share the same background drawable.
        toolBarView.background.mutate().alpha = 0
        //网络获取数据
        mPresenter?.queryPerson(id)
        mPresenter?.queryTransfer(id)
        //监听滑动到处顶部标题栏
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val topLevel =
                foreView.height - DeviceUtils.dpToPixel(baseContext, 50f) - toolBarView.height
            // topLevel is the scroll distance at which the toolbar becomes fully opaque; e.g. a
            // 600 px header, 50 dp = 150 px and a 150 px toolbar give 300, so scrollY 150 yields
            // alpha 127. If topLevel is 0 or less, the else branch always runs and the toolbar is
            // opaque.
            val top = scrollY.toFloat()
            if (top < topLevel) {
                val alpha = (top / topLevel * 255).toInt()
                toolBarView.background.alpha = alpha
                toolbar_title.visibility = View.INVISIBLE
                toolbar_back.setImageResource(R.mipmap.btn_personal_return)
            } else {
                toolbar_title.visibility = View.VISIBLE
                toolBarView.background.alpha = 255
                toolbar_back.setImageResource(R.mipmap.btn_return)
            }
        })
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.tvTel, R.id.telIcon -> {
                val tel = tvTel.text.toString()
                // Only non-blank, digits-only text is dialed, so a masked number containing '*' is
                // ignored, matching the hidden phone icon in updatePerson.
                if(tel.isNotBlank()&& TextUtils.isDigitsOnly(tel)){
                    DeviceUtils.openDial(this,tel)
                }
            }
            R.id.btnEdit -> {
                // The edit screen opens only when the permission callback reports true; it gets
                // the same id plus type 1.
                PermissionOperateUtil.queryPermission(baseContext, PermissionOperateUtil.ModuleParentEng.Account, PermissionOperateUtil.Action.UPDATE) {
                    if (it == true) {
                        val intent = Intent(this, PersonAddActivity::class.java)
                        intent.putExtra("id", id)
                        intent.putExtra("type", 1)
                        launchActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * Runs after the first query and after every event-driven reload, so each visibility toggle
     * below sets both states to avoid leaving views from an earlier record.
     */
    override fun updatePerson(detail: PersonE) {
        //当前用户的下级组织中是否包含该人员所属组织
        val user = DataHelper.getDeviceData(baseContext,"user") as LoginE?
        val authOrganList = user?.organ_child_node.defaultValue("").split(",")
        val selfOrganId = if(authOrganList.isNotEmpty()) authOrganList.subList(1, authOrganList.size).contains(detail.organ_id_union.toString()) else false
        //标题
        findViewById<TextView>(R.id.toolbar_title).text = "${detail.account_name}详情"
        //编辑按钮
        btnEdit.visibility = if (detail.organ_type == 70) View.GONE else View.VISIBLE
        //头像
        GlideUtil.display(baseContext, detail.url.defaultValue(), imageHead, R.mipmap.icon_mine)
        //姓名
        tvName.text = detail.account_name.defaultValue()
        //男女
        tvSex.text = detail.account_sex.defaultValue()
        //身份证
        tIdentifyCard.text = detail.account_id_card.defaultValue("")
        //职务
        tvPost.text = detail.account_job.defaultValue()
        //电话
        tvTel.text = detail.account.defaultValue("")
        // The phone icon is hidden for an empty number or one containing '*', the same cases
        // btnClick refuses to dial.
        if (detail.account.isNullOrBlank()){
            telIcon.visibility = View.GONE
        }else{
            if (detail.account?.contains("*") == true){
                telIcon.visibility = View.GONE
            }else{
                telIcon.visibility = View.VISIBLE
            }
        }
        //进场时间
        tvEntryTime.text = detail.account_service_time.defaultValue()
        //工龄
        tvWorkYears.text = getReal(detail.account_service_length).addSuffix("年")
        //在职状态
        tvPostState.text = when (detail.account_status) {
            // Status codes 1 to 4 map to labels; any other value leaves the field empty.
            1 -> "在职"
            2 -> "离职"
            3 -> "实习"
            4 -> "试用"
            else -> ""
        }
        //离职日期
        if (detail.account_status == 2) {
            // The quit-date row appears only for status 2; every other status hides it.
            layoutOff.visibility = View.VISIBLE
            tvOffTime.text = detail.account_quit_time.defaultValue("")
        } else {
            layoutOff.visibility = View.GONE
        }
        //试用期时长
        tvTrialPeriod.text = detail.account_trial_time.defaultValue()
        //基础工资
        tvBasicSalary.text = getReal(detail.account_basic_wage).addSuffix("元")
        //学历
        tvQualification.text = when (detail.account_education) {
            // Education codes 1 to 7 map to labels; unknown codes give empty text.
            1 -> "小学"
            2 -> "初中"
            3 -> "高中"
            4 -> "大专"
            5 -> "本科"
            6 -> "硕士"
            7 -> "博士"
            else -> ""
        }
        //毕业院校
        tvSchool.text = detail.account_education_final.defaultValue()
        //所学专业
        tvSubject.text = detail.account_education_major.defaultValue()
        //所学专业
        tvSubject.text = detail.account_education_major.defaultValue()
        //毕业日期
        tvGraduationDate.text = detail.account_education_time.defaultValue()
        //社保分类
        tvSocialSecurity.text = detail.account_ledger.defaultValue()
        //家庭地址
        tvAddressOfFamily.text = detail.account_from.defaultValue()
        //是否开启密码
        tvPassword.text = if (detail.account_is_need_login == 1) "是" else "否"
        //拥有权限
        tvPermission.text = detail.roleNames.defaultValue("暂无")
        //备注
        tvRemark.text = detail.account_remark.defaultValue()
        //证件照
        if (detail.pic_list.isNullOrEmpty()) {
            // A null or empty picture list hides the whole section; otherwise the list is handed
            // to its adapter.
            layoutPic.visibility = View.GONE
        } else {
            layoutPic.visibility = View.VISIBLE
            pictureList.setNewData(detail.pic_list)
        }
        //电子文档
        if (detail.doc_list.isNullOrEmpty()) {
            // The document list follows the same rule with its own section.
            layoutPic1.visibility = View.GONE
        } else {
            layoutPic1.visibility = View.VISIBLE
            pictureList1.setNewData(detail.doc_list)
        }
    }

    /**
     * An empty list hides the transfer section; otherwise the section is shown and the adapter is
     * created if needed and then given the list.
     */
    override fun updateTransfer(transfer: List<TransferE>) {
        if (transfer.isNullOrEmpty()) {
            layoutTransfer.gone()
        } else {
            layoutTransfer.visible()
            if (transferAdapter == null) {
                transferAdapter = AdapterTransfer()
                transferList.adapter = transferAdapter
            }
            transferAdapter?.setNewData(transfer)
        }
    }

    /**
     * Returning true registers this activity with the event bus, which lets update receive
     * messages.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
