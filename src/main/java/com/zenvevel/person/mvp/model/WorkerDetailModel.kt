/*
 * Reads staff worker records for an activity-scoped screen by passing an RQueryStaffWorker to the
 * PersonApi Retrofit service. It returns the cold Observable, so the request runs only when
 * subscribed.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.WorkerDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class WorkerDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WorkerDetailContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The request object is forwarded as is, so any filter fields must be set by the caller.
     */
    override fun queryStaffWorker(r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffWorker(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
