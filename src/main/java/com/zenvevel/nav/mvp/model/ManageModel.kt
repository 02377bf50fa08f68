/*
 * Provides four NavApi queries for a fragment. Two cover approval and revision records with typed
 * results, and two return items typed Any. Every method fetches the NavApi service from the
 * repository manager, passes the request through and returns the Observable without subscribing.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.ApprovalInfoE
import com.zenvevel.nav.entity.ApproveReviseViewE
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.ManageContract
import com.zenvevel.nav.request.RApprovalInfo
import com.zenvevel.nav.request.RApproveReviseView
import com.zenvevel.nav.request.RZd
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class ManageModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), ManageContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryApproveReviseInfo(r: RApprovalInfo): Observable<NetResponse<NetListExt<ApprovalInfoE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryApproveReviseInfo(r)
    }

    override fun queryApproveReviseView(r: RApproveReviseView): Observable<NetResponse<NetListExt<ApproveReviseViewE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryApproveReviseView(r)
    }

    /**
     * Items are typed Any, so nothing here gives them a shape; callers must cast or convert each
     * element themselves. The request type comes from Entity, not from the request package.
     */
    override fun queryVoteList(r: Entity.RVoteMsg): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager!!.obtainRetrofitService(NavApi::class.java).queryVoteList(r)
    }

    /**
     * Returns the same untyped result as queryVoteList, with RZd from the request package as
     * input.
     */
    override fun queryOASystemRelease(r: RZd): Observable<NetResponse<NetListExt<Any>>> {
        return mRepositoryManager!!.obtainRetrofitService(NavApi::class.java).queryOASystemRelease(r)
    }
}
