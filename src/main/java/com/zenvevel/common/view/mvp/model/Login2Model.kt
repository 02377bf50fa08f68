/*
 * Implements the Login2 model by getting the CommonApi Retrofit service from the injected
 * repository manager and passing each call to it. The service's Observable is returned unchanged.
 * The login call adds the device_token string kept in shared preferences, so mApplication must be
 * injected before login runs.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.PermissionNode
import com.zenvevel.common.view.mvp.contract.Login2Contract
import com.zenvevel.common.view.request.RLogin
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class Login2Model
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), Login2Contract.Model {
    // Because it is lateinit, reading it before field injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    // If no device_token is stored, the read gives null and orEmpty sends an empty string, so the
    // RLogin request is still built.
    override fun login(account: String, code: String): Observable<NetResponse<NetListExt<LoginE>>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .login(RLogin(account, code, DataHelper.getStringSF(mApplication, "device_token").orEmpty()))

    // Passes a bare Any() because the service method takes an argument, while this query has no
    // inputs.
    override fun queryAccountToOrgan(): Observable<NetResponse<NetListExt<PermissionNode>>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .queryAccountToOrgan(Any())
}
