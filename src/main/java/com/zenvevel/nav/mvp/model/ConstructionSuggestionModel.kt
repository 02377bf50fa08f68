/*
 * Exposes three list queries: two for user supply records and one for plan lists. Each is built
 * the same way: take the NavApi Retrofit service from the repository manager, pass the request
 * through, and return the resulting Observable without subscribing or choosing schedulers. Nothing
 * is kept between calls, and ActivityScope yields one instance per activity component.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class ConstructionSuggestionModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ConstructionSuggestionContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    /**
     * Keeps the call to super so BaseModel's own teardown still runs; this class adds nothing to
     * it.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryUserEquSupplyListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryUserMaterialSupplyListWithComment(r)
    }

    /**
     * Plan lists use the RequestProgram and EntityProgram types, not the nested Request and Entity
     * types that the two supply queries use.
     */
    override fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryPlanList(r)
    }
}
