/*
 * Lists staff workers and deletes one through the PersonApi Retrofit service, returning each call
 * as a cold Observable. Nothing here links the two calls. If the list must be refreshed after a
 * delete, the caller has to subscribe to queryStaffWorker again.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.WorkerEachContract
import com.zenvevel.person.request.RDelStaffWorker
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class WorkerEachModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WorkerEachContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryStaffWorker(r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffWorker(r)
    }

    /**
     * The delete result is NetResponse<Any>, so callers learn of success only from the response
     * wrapper, not from a typed payload.
     */
    override fun delStaffWorker(r: RDelStaffWorker): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).delStaffWorker(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
