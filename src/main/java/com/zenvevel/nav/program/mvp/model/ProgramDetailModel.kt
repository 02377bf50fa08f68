/*
 * Model for the detail screen that turns a detail request into a NavApi call through the
 * framework's repository manager. It holds no state of its own beyond the injected fields. The
 * presenter composes and subscribes to the returned Observable, so the request runs only when it
 * is subscribed.
 */
package com.zenvevel.nav.program.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.program.EntityProgram.ProgramE
import com.zenvevel.nav.program.RequestProgram
import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class ProgramDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ProgramDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // The Retrofit NavApi service is obtained from mRepositoryManager on each call, and the
    // request object is forwarded as it is.
    override fun queryPlan(r: RequestProgram.RProgramDetail): Observable<NetResponse<NetListExt<ProgramE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java)
                .queryPlan(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
