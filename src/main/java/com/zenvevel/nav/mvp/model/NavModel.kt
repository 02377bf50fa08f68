/*
 * Supplies a fragment with five list queries: sub-unit unions, user labour, material supply,
 * equipment supply and plan lists. Each one hands the request to the matching NavApi method and
 * returns its Observable unsubscribed. The material, equipment and plan-list calls mirror
 * ConstructionSuggestionModel's, so a change to those NavApi signatures affects both models.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.NavContract
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class NavModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), NavContract.Model {
    /**
     * Dagger fills both fields after construction. Neither is read here, and reading one before
     * injection throws.
     */
    @Inject lateinit var mApplication: Application
    @Inject lateinit var mGson: Gson

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Sub-unit, labour, material and equipment queries use the nested Request and Entity types;
     * only queryPlanList switches to the program types.
     */
    override fun querySubUnitUnion(r: Request.RSubUnit): Observable<NetResponse<NetListExt<Entity.SubUnitE>>> {
        return mRepositoryManager!!.obtainRetrofitService(NavApi::class.java).querySubUnitUnion(r)
    }

    override fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryUserLabourListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryUserMaterialSupplyListWithComment(r)
    }

    override fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryUserEquSupplyListWithComment(r)
    }

    override fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryPlanList(r)
    }

}
