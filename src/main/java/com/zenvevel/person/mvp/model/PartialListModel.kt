/*
 * Fetches the items under one build node for the partial list screen. It obtains the PersonApi
 * Retrofit service from the repository manager on each call and returns the Observable without
 * subscribing. Scheduling and error handling are left to PartialListPresenter, which unwraps the
 * response. onDestroy only defers to the base class.
 */
package com.zenvevel.person.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.person.PersonApi
import com.zenvevel.person.mvp.contract.PartialListContract
import com.zenvevel.person.request.RPartialChild
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class PartialListModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PartialListContract.Model {

    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    /**
     * The request is passed through unchanged; the pid and parent type it carries select the node.
     */
    override fun queryProjectInfoProjectItem(r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>> = mRepositoryManager.run { obtainRetrofitService(PersonApi::class.java).queryProjectInfoProjectItem(r) }

    override fun onDestroy() {
        super.onDestroy()
    }
}
