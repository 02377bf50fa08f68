/*
 * Passes a control request for any URL and parameter map to the CommonApi Retrofit service, which
 * it gets from the injected repository manager.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.view.entity.YsyE
import com.zenvevel.common.view.mvp.contract.MonitorPlayContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class MonitorPlayModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MonitorPlayContract.Model {
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    // The URL and map reach the service untouched; this model neither checks them nor adds to
    // them, and the result is YsyE rather than a NetResponse.
    override fun control(url: String, params: Map<String, Any>): Observable<YsyE> = mRepositoryManager
        .obtainRetrofitService(CommonApi::class.java)
        .control(url, params)
}
