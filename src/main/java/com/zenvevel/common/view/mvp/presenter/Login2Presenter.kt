/*
 * Drives a multi-step login: the model's login result is mapped to a LoginE, the account details
 * are saved to shared preferences, and old project keys are cleared. Each later request starts
 * only from the previous one's onNext (permission node, then the account's projects, then
 * permissions), so an error routed to mErrorHandler ends the chain there. The project count picks
 * the branch: none sets accountLevel 1, one is applied through chooseProject, and several go to
 * the view, and the chain waits until chooseProject is called.
 */
package com.zenvevel.common.view.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetAnyFunc
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.Entity
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.mvp.contract.Login2Contract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.DataHelper

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class Login2Presenter
@Inject
constructor(model: Login2Contract.Model, rootView: Login2Contract.View) :
    BasePresenter<Login2Contract.Model, Login2Contract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mAppManager: AppManager

    fun login(account: String, code: String) {
        mModel.login(account, code)
            .compose(RxUtils.load(mRootView, this))
            .map(NetAnyFunc()).subscribe(object : ErrorHandleSubscriber<LoginE>(mErrorHandler) {
                override fun onNext(t: LoginE) {
                    // Written only after the server accepted the login, so a failed attempt leaves
                    // the previous account's stored values untouched.
                    DataHelper.setStringSF(mApplication, "account", account)
                    DataHelper.setIntergerSF(mApplication, "accountId", t.account_id)
                    DataHelper.setStringSF(mApplication, "UserId", t.userid)
                    DataHelper.setStringSF(mApplication, "userName", t.account_name)
                    DataHelper.setStringSF(mApplication, "sign_url", t.account_sign_url)
                    DataHelper.setStringSF(mApplication, "sing_name", t.account_sign)
                    DataHelper.setStringSF(mApplication, "organ", t.organ)
                    DataHelper.setIntergerSF(mApplication, "organ_id_union", t.organ_id)
                    DataHelper.setIntergerSF(mApplication, "organ_id_union", t.organ_id)
                    DataHelper.saveDeviceData(mApplication, "user", t)
                    // Project keys from an earlier session are removed because only chooseProject
                    // writes them again; when no project is picked they stay absent.
                    DataHelper.removeSF(mApplication, "Project")
                    DataHelper.removeSF(mApplication, "ProjectOrganIdUnion")
                    DataHelper.removeSF(mApplication, "ProjectName")
                    DataHelper.removeSF(mApplication, "project_config_gis")
                    DataHelper.removeSF(mApplication, "project_kml")
                    DataHelper.removeSF(mApplication, "project_name")
                    queryPermissionNode()
                }
            })
    }

    private fun queryPermissionNode() {
        mModel.queryAccountToOrgan()
            .compose(RxUtils.load(mRootView, this))
            .map(NetListExtFunc())
            .subscribe(object : ErrorHandleSubscriber<List<PermissionNode>>(mErrorHandler) {
                override fun onNext(t: List<PermissionNode>) {

                    // An empty list stores 0 as the node id; otherwise the first node's organ_id
                    // is used, and chooseProject may overwrite it later.
                    val i = if (t.isNotEmpty()) t[0].organ_id else 0
                    DataHelper.setIntergerSF(mApplication, "permission_node_id", i)

                    queryProject()
                }
            })
    }

    private fun queryProject() {
        // The first lambda only shows a toast and ends the chain; the trailing one receives the
        // project list.
        CommonRequestUtils.queryAccountProject(mApplication, mRootView, {
            ToastUtil.show(mApplication, "查询人员角色失败")
        }) {
            // Zero or null gives level 1 and goes straight to permissions; a list of three, for
            // example, skips both calls and leaves the next step to a later chooseProject call.
            if (it == null || it.isEmpty()) {
                DataHelper.setIntergerSF(mApplication, "accountLevel", 1)
                queryPermission()
            } else if (it.size == 1) {
                chooseProject(it[0])
            } else {
                mRootView.updateProjects(it)
            }
        }
    }

    private fun queryPermission() {
        // Last step of every branch: loginSuccessful runs only when this request succeeds,
        // otherwise just a toast is shown.
        PermissionOperateUtil.requestPermission(mApplication, true, mRootView, "", {
            mRootView.loginSuccessful()
        }) {
            ToastUtil.show(mApplication, "获取权限失败，请重新登录")
        }
    }

    // Public so a project can be applied from outside as well as by queryProject; it points
    // permission_node_id and organ_id_union at the project's organ_id, replacing the earlier
    // values. It stores the project's names, GIS config and KML URL and sets accountLevel 2 before
    // fetching permissions.
    fun chooseProject(it: Entity.AccountProject) {
        DataHelper.setIntergerSF(mApplication, "permission_node_id", it.organ_id)
        DataHelper.setIntergerSF(mApplication, "organ_id_union", it.organ_id)
        DataHelper.setStringSF(mApplication, "accountProject", it.organ)
        DataHelper.setStringSF(mApplication, "permission_node_prj", it.organ)
        DataHelper.setIntergerSF(mApplication, "ProjectOrganIdUnion", it.organ_id)
        DataHelper.setStringSF(mApplication, "ProjectName", it.organ)
        DataHelper.setStringSF(mApplication, "project_config_gis", it.project_config_gis)
        DataHelper.setStringSF(mApplication, "project_name", it.project_simple)
        DataHelper.setStringSF(mApplication, "project_kml", it.kml_url)
        DataHelper.saveDeviceData(mApplication, "Project", it)
        DataHelper.setIntergerSF(mApplication, "accountLevel", 2)
        queryPermission()
    }


}
