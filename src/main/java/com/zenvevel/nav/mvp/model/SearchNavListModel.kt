/*
 * Backs an activity-scoped search list screen with three list queries, for labour, material supply
 * and equipment supply with comments. It also has a plan list query typed with the program
 * package's request and entity classes. All four go through the NavApi service obtained from the
 * repository manager and return its Observable unchanged.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavListContract
import com.zenvevel.nav.program.EntityProgram
import com.zenvevel.nav.program.RequestProgram
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SearchNavListModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchNavListContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    // This and the next two methods call the same NavApi endpoints as SearchNavModel, so changing
    // a request type affects both models.
    override fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserLabourListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserMaterialSupplyListWithComment(r)
    }

    override fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserEquSupplyListWithComment(r)
    }

    // The only call here that uses RequestProgram and EntityProgram types rather than Request and
    // Entity.
    override fun queryPlanList(r: RequestProgram.RProgram): Observable<NetResponse<NetListExt<EntityProgram.ProgramE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryPlanList(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
