/*
 * Loads one person record by account id, saves a person after uploading its files, and loads the
 * social security company names, passing each result to the view. Every chain goes through
 * RxUtils.load with the view and this presenter, and errors go to the injected RxErrorHandler.
 * Saving uploads both file groups and the head picture before the record itself.
 */
package com.zenvevel.person.mvp.presenter

import android.app.Application

import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.util.PermissionOperateUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonAddEdit
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import javax.inject.Inject

@ActivityScope
class PersonAddPresenter @Inject
constructor(model: PersonAddContract.Model, rootView: PersonAddContract.View)
    : BasePresenter<PersonAddContract.Model, PersonAddContract.View>(model, rootView) {
    @Inject
    lateinit var mErrorHandler: RxErrorHandler
    @Inject
    lateinit var mAppManager: AppManager
    @Inject
    lateinit var mApplication: Application

    fun queryPerson(account_id: Int) {
        // Asks for page 0 with type_id 1011 and keeps only the first element, so an empty list
        // yields null instead of a record.
        mModel.queryAccount(RPerson(account_id = account_id, page = 0, type_id = 1011))
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { if (it.isEmpty()) null else it[0] }
                .subscribe(object : ErrorHandleSubscriber<PersonE>(mErrorHandler) {
                    override fun onNext(t: PersonE) {
                        mRootView.updatePerson(t)
                    }
                })
    }

    fun submit(r: RPersonAddEdit, pics1: Pair<List<String>, List<FileE>>, pics: Pair<List<String>, List<FileE>>, headPic: String? = null) {
        // The steps run in strict order, each mutating the shared request r, so the final save
        // sees every file field set by the earlier uploads. The last parameter pics fills
        // account_files_pic, while the earlier pics1 fills the document fields.
        RxUtils.getFileResponse(mApplication, PermissionOperateUtil.ModuleParentEng.Account, pics)
                .map {
                    r.account_files_pic = it.first
                    r.account_files_pic_json = it.second
                }.flatMap {
                    return@flatMap RxUtils.getFileResponse(mApplication, PermissionOperateUtil.ModuleParentEng.Account, pics1)
                            .map {
                                r.account_documents_files_pic = it.first
                                r.account_documents_files_pic_json = it.second
                            }
                }.flatMap {
                    return@flatMap RxUtils.getFileName2(mApplication, headPic).map {
                        // A blank returned name keeps whatever account_pic the request already
                        // had.
                        r.account_pic = if (it.first.isBlank()) r.account_pic else it.first
                    }
                }.flatMap {
                    // An account_id of 0 creates a new record through uploadAccount, and any other
                    // id updates the existing one.
                    return@flatMap if (r.account_id == 0) mModel.uploadAccount(r) else mModel.updateAccount(r)
                }.compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.submitSuccessful()
                    }
                })
    }

    /**
     * 查询社保信息
     */
    fun getSocialSecurity() {
        mModel.queryAccountLedger()
                .compose(RxUtils.load(mRootView, this))
                .map(NetListExtFunc())
                .map { it.filter { !it.account_ledger.isNullOrBlank() }.map { it.account_ledger } }
                .subscribe(object : ErrorHandleSubscriber<List<String>>(mErrorHandler) {
                    override fun onNext(t: List<String>) {
                        mRootView.updateSocialSecurityCompany(t)
                    }
                })
    }
}
