/*
 * Sends a combined register-and-login request: registerAndLogin passes the RLogin straight to the
 * SimApi Retrofit service, which it gets from the repository manager, and returns that service's
 * Observable as is.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.request.RLogin
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimSmsContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SimSmsModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimSmsContract.Model{

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * No mapping, retry or scheduling happens here, so the caller subscribes, picks threads and
     * handles errors.
     */
    override fun registerAndLogin(r: RLogin): Observable<NetResponse<NetListExt<LoginE>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).registerAndLogin(r)
    }
}
