/*
 * Implements the settings model by getting the CommonApi Retrofit service from the repository
 * manager on every call and passing each request through, with the Observable returned as is. Two
 * calls wrap a single value in a request object, two pass the caller's request on unchanged, and
 * logout sends a bare Any().
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.AttendE
import com.zenvevel.common.view.entity.RAttend
import com.zenvevel.common.view.entity.RPushToken
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.request.RPic
import com.zenvevel.common.view.request.RPush
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SettingModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SettingContract.Model {
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    // Sends an empty Any() because logging out takes no inputs here.
    override fun logout(): Observable<NetResponse<Any>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .logout(Any())

    override fun updatePic(picPath: String): Observable<NetResponse<Any>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .updatePic(RPic(picPath))

    // Reads device_token from shared preferences through mApplication and passes the value as
    // returned, without the orEmpty step that Login2Model uses.
    override fun pushMsg(): Observable<NetResponse<Any>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .MsgPush(RPush(DataHelper.getStringSF(mApplication, "device_token")))

    // The caller builds RAttend, and it is passed on unchanged.
    override fun queryAccountMonthAttend(r: RAttend): Observable<NetResponse<NetListExt<AttendE>>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .queryAccountMonthAttend(r)

    override fun updateAuthorityPushToken(r: RPushToken): Observable<NetResponse<Any>> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .updateAuthorityPushToken(r)
}
