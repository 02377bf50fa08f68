/*
 * Serves an organization tree query, an account query and a tryEncode call by forwarding each
 * request to the PersonApi Retrofit service and returning its NetResponse Observable unchanged.
 * Each method wraps the call in run, so obtainRetrofitService resolves on mRepositoryManager. No
 * request is sent until the caller subscribes.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.OrgEntity
import com.zenvevel.common.view.entity.PersonE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.MainContract
import com.zenvevel.person.request.ROrgan
import com.zenvevel.person.request.RPerson
import com.zenvevel.person.request.RTryEncode
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class MainModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), MainContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun queryOrganAccountCountTree(r: ROrgan): Observable<NetResponse<NetListExt<OrgEntity>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryOrganAccountCountTree(r) }

    /**
     * Builds a new RTryEncode with its default constructor on every call, so the caller cannot set
     * any request fields.
     */
    override fun tryEncode(): Observable<NetResponse<Any>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).tryEncode(RTryEncode()) }

    override fun queryAccount(r: RPerson): Observable<NetResponse<NetListExt<PersonE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryAccount(r) }

    /**
     * Keeps the super call so that BaseModel's own teardown still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
