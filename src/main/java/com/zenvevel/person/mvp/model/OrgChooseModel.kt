/*
 * Fetches the organ tree for the organization chooser. It obtains the PersonApi Retrofit service
 * from the repository manager on each call and returns the Observable unsubscribed. Threading,
 * loading state and error handling are therefore left to the presenter that subscribes. onDestroy
 * adds nothing beyond the base class.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.OrgChooseContract
import com.zenvevel.person.request.ROrgan
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class OrgChooseModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), OrgChooseContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * ROrgan is passed through unchanged, so its node and type must be filled before this call.
     */
    override fun queryOrganTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryOrganTree(r) }

    override fun onDestroy() {
        super.onDestroy()
    }
}
