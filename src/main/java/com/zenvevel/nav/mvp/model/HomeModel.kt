/*
 * Serves version and monitor-token lookups through CommonApi rather than NavApi. Each Observable
 * is returned unsubscribed, so the presenter decides threading and error handling.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.MonitorTokenE
import com.zenvevel.common.view.entity.VersionE
import com.zenvevel.common.view.request.RToken
import com.zenvevel.common.view.request.RVersion
import com.zenvevel.nav.mvp.contract.HomeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The url is passed through unchanged next to the request. This class neither checks nor
     * builds it, so an empty or malformed value reaches CommonApi exactly as given.
     */
    override fun queryVersion(url: String, r: RVersion): Observable<NetResponse<NetListExt<VersionE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryVersion(url, r)
    }

    /**
     * Uses the same CommonApi service as queryVersion. The token list comes back wrapped in
     * NetResponse and NetListExt, and callers unwrap it themselves.
     */
    override fun queryYsyToken(r: RToken): Observable<NetResponse<NetListExt<MonitorTokenE>>> {
        return mRepositoryManager.obtainRetrofitService(CommonApi::class.java).queryYsyToken(r)
    }
}
