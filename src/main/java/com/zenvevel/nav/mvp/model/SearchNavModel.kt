/*
 * Backs an activity-scoped search screen with three NavApi list queries, for labour, material
 * supply and equipment supply with comments. Each gets the Retrofit service from the repository
 * manager per call. It returns the Observable of a paged-list response untouched, so callers
 * handle subscription and errors.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SearchNavModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchNavContract.Model {
    // Both fields are lateinit and set by field injection after the constructor runs; reading
    // either one earlier throws.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryUserLabourListWithComment(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserLabourListWithComment(r)
    }

    override fun queryUserMaterialSupplyListWithComment(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserMaterialSupplyListWithComment(r)
    }

    override fun queryUserEquSupplyListWithComment(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserEquSupplyListWithComment(r)
    }

    // Adds nothing beyond BaseModel's own teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}
