/*
 * Supplies a single network query for its contract. The request object goes unchanged to NavApi on
 * the service taken from the injected repository manager, and the Observable comes back
 * unsubscribed, so scheduling and error handling stay with the caller.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.nav.NavApi
import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.entity.Request
import com.zenvevel.nav.mvp.contract.CavePersonContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class CavePersonModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), CavePersonContract.Model {
    /**
     * Dagger sets this field and mApplication after the constructor returns. Reading either one
     * before then throws UninitializedPropertyAccessException, and no method here reads them.
     */
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun queryCurrentlyInTheHole(r: Request.RCurrentlyInTheHole): Observable<NetResponse<NetListExt<Entity.CurrentlyInTheHoleE>>> {
        return mRepositoryManager.obtainRetrofitService(NavApi::class.java).queryCurrentlyInTheHole(r)
    }
}
