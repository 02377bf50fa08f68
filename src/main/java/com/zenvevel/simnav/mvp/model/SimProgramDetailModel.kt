/*
 * Fetches the details of a plan for an activity by passing the RUserProgram request straight to
 * SimApi.queryPlan and returning the resulting Observable unchanged.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.simnav.EBKProgram
import com.zenvevel.simnav.RUserProgram
import com.zenvevel.simnav.config.SimApi
import com.zenvevel.simnav.mvp.contract.SimProgramDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class SimProgramDetailModel @Inject
constructor(repositoryManager: IRepositoryManager): BaseModel(repositoryManager), SimProgramDetailContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    // Although this reads a single plan, the result still arrives wrapped in a NetListExt of
    // EBKProgram, the same shape that queryPlanList returns.
    override fun queryPlan(r: RUserProgram): Observable<NetResponse<NetListExt<EBKProgram>>> {
        return mRepositoryManager.obtainRetrofitService(SimApi::class.java).queryPlan(r)
    }
}
