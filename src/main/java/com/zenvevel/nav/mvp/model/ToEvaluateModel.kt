/*
 * Supplies the data calls for an evaluation screen, with one instance per activity scope. Each
 * method passes its request object to the NavApi Retrofit service it gets from the repository
 * manager. It returns that Observable unchanged, so threading, subscription and error handling are
 * left to the caller.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.ToEvaluateContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class ToEvaluateModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),ToEvaluateContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returns the raw NetResponse around the list. Nothing is sent until the caller subscribes to
     * the Observable.
     */
    override fun queryZTEntryList(r: Request.RZTEntryList): Observable<NetResponse<NetListExt<Entity.ZTEntryListE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryZTEntryList(r)
    }

    /**
     * The body is typed Any, so the caller gets no typed payload back, only the response wrapper.
     */
    override fun uploadZTComment(r: Request.RUploadZTComment): Observable<NetResponse<Any>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).uploadZTComment(r)
    }
}
