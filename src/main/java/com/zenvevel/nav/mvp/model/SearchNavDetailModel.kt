/*
 * Backs an activity-scoped search detail screen with five NavApi queries: a comment summary, a
 * comment list, and detail lookups for labour, material supply and equipment supply. Each method
 * fetches the Retrofit service through the repository manager. It passes the Observable of a
 * paged-list response straight back, with no caching or mapping here.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.SearchNavDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class SearchNavDetailModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SearchNavDetailContract.Model {
    // Injected by field after construction; reading it before then throws, as with any lateinit
    // property.
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryZTCommentSummaryInfo(r: Request.RStarInfo): Observable<NetResponse<NetListExt<Entity.CommentInfoChild>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryZTCommentSummaryInfo(r)
    }

    override fun queryZTCommentList(r: Request.RCommentList): Observable<NetResponse<NetListExt<Entity.CommentListE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryZTCommentList(r)
    }

    // The labour, material and equipment lookups take the same request types as the list queries
    // in SearchNavModel and SearchNavListModel, but they return detail entities instead of list
    // entries.
    override fun queryUserLabour(r: Request.RUserLabour): Observable<NetResponse<NetListExt<Entity.UserLabourDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserLabour(r)
    }

    override fun queryUserMaterialSupply(r: Request.RUserMaterial): Observable<NetResponse<NetListExt<Entity.UserMaterialDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserMaterialSupply(r)
    }

    override fun queryUserEquSupply(r: Request.RUserEqu): Observable<NetResponse<NetListExt<Entity.UserEquDetailE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java) .queryUserEquSupply(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
