/*
 * Gives a staff-worker add and edit flow its lookups and writes. Three queries return StaffTeam,
 * StaffTeamLabour and StaffWorkerJob lists, one reads existing workers, and uploadStaffWorker or
 * updateStaffWorker sends an RAddEditStaffWorker. Every method only forwards its request to the
 * PersonApi Retrofit service. Request contents, ordering between lookups and error handling are
 * therefore left to the caller that subscribes.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.QueryStaffWorkerE
import com.zenvevel.common.view.RQueryStaffWorker
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffWorkerJobE
import com.zenvevel.person.mvp.contract.WorkerAddContract
import com.zenvevel.person.request.RAddEditStaffWorker
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffWorkerJob
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class WorkerAddModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WorkerAddContract.Model {

    /**
     * lateinit fields are set by Dagger after the constructor runs, so they must not be read from
     * an init block.
     */
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * This is the same queryStaffWorker endpoint that WorkerDetailModel and WorkerEachModel call,
     * with the same request and result types.
     */
    override fun queryStaffWorker(r: RQueryStaffWorker): Observable<NetResponse<NetListExt<QueryStaffWorkerE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffWorker(r)
    }

    override fun queryStaffTeam(r: RQueryStaffTeam): Observable<NetResponse<NetListExt<QueryStaffTeamE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffTeam(r)
    }

    override fun queryStaffTeamLabour(r: RStaffTeamLabour): Observable<NetResponse<NetListExt<StaffTeamLabourE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffTeamLabour(r)
    }

    override fun queryStaffWorkerJob(r: RStaffWorkerJob): Observable<NetResponse<NetListExt<StaffWorkerJobE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffWorkerJob(r)
    }

    /**
     * uploadStaffWorker and updateStaffWorker share RAddEditStaffWorker. The caller decides which
     * endpoint applies, and nothing here checks the request.
     */
    override fun uploadStaffWorker(r: RAddEditStaffWorker): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).uploadStaffWorker(r)
    }

    override fun updateStaffWorker(r: RAddEditStaffWorker): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).updateStaffWorker(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
