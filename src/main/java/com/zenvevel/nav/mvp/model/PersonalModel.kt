/*
 * Acts as the data layer for a fragment-scoped personal screen. Each method gets the CommonApi
 * Retrofit service from the repository manager and returns its Observable unchanged. Threading,
 * subscription and error handling are left to the caller. It makes three calls: a picture update,
 * logout and a push token update.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.RPushToken
import com.zenvevel.common.view.request.RPic
import com.zenvevel.nav.mvp.contract.PersonalContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@FragmentScope
class PersonalModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonalContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun updatePic(picPath: String): Observable<NetResponse<Any>> {
        // Wraps the path in RPic, so the request carries that object rather than the bare string.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updatePic(RPic(picPath))
    }

    override fun logout(): Observable<NetResponse<Any>> {
        // The API method takes one argument, which is filled with a new Any that has no fields.
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).logout(Any())
    }

    override fun updateAuthorityPushToken(r: RPushToken): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).updateAuthorityPushToken(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
