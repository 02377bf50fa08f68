/*
 * Loads account records and transfer records by forwarding RPerson and RTransfer requests to the
 * PersonApi Retrofit service. Both calls return cold Observables wrapping a NetListExt list, so
 * they run independently and only start when subscribed.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.entity.RTransfer
import com.zenvevel.person.entity.TransferE
import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.request.RPerson
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonDetailContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryAccount(r) }
    /**
     * A PersonApi service is obtained through the repository manager on each call rather than held
     * in a field.
     */
    override fun queryStaffStaffTransfer(r: RTransfer): Observable<NetResponse<NetListExt<TransferE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryStaffStaffTransfer(r) }


    override fun onDestroy() {
        super.onDestroy()
    }
}
