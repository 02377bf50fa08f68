/*
 * Serves as the worker screen's data source. Each of its three queries gets the PersonApi Retrofit
 * service from the repository manager, passes the request object through unchanged and returns
 * that call's Observable as it is. No request is sent until a caller subscribes. Checking the
 * response, choosing threads and handling errors are all left to the caller.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.QueryStaffTeamE
import com.zenvevel.person.entity.StaffTeamLabourE
import com.zenvevel.person.entity.StaffTeamNameE
import com.zenvevel.person.mvp.contract.WorkerContract
import com.zenvevel.person.request.RQueryStaffTeam
import com.zenvevel.person.request.RStaffTeamLabour
import com.zenvevel.person.request.RStaffTeamName
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@FragmentScope
class WorkerModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), WorkerContract.Model {

    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application


    /**
     * The service is looked up on every call instead of being kept in a field, so all three
     * methods use whatever the repository manager returns for PersonApi at that moment.
     */
    override fun queryStaffTeamName(r: RStaffTeamName): Observable<NetResponse<NetListExt<StaffTeamNameE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffTeamName(r)
    }

    override fun queryStaffTeamLabour(r: RStaffTeamLabour): Observable<NetResponse<NetListExt<StaffTeamLabourE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffTeamLabour(r)
    }

    override fun queryStaffTeam(r: RQueryStaffTeam): Observable<NetResponse<NetListExt<QueryStaffTeamE>>> {
        return mRepositoryManager.obtainRetrofitService(PersonApi::class.java).queryStaffTeam(r)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
