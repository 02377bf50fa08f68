/*
 * Serves the person list with two calls on the PersonApi Retrofit service: an account query and an
 * account delete. The service is obtained from the repository manager on each call. Both return
 * Observables that are not yet subscribed, so the presenter chooses scheduling, loading state and
 * error handling. onDestroy only defers to the base class.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PersonContract
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RPersonDel
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PersonModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PersonContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryAccount(r) }

    /**
     * The response body is typed Any, so the caller learns only whether the delete succeeded or
     * failed.
     */
    override fun delAccount(r: RPersonDel): Observable<NetResponse<Any>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).delAccount(r) }

    override fun onDestroy() {
        super.onDestroy()
    }
}
