/*
 * Holds no queries of its own. It ties BaseModel to its contract, carries injected Gson and
 * Application fields that nothing here reads, and its onDestroy only defers to BaseModel.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application
import com.zenvevel.nav.mvp.contract.GisLandContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class GisLandModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), GisLandContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
