/*
 * Model for the launch screen with no data calls of its own; beyond the injected Gson and
 * Application it only inherits the repository manager and teardown from BaseModel.
 */
package com.zenvevel.simnav.mvp.model

import android.app.Application
import com.zenvevel.simnav.mvp.contract.SimLaunchContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

@ActivityScope
class SimLaunchModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SimLaunchContract.Model {
    @Inject lateinit var mGson: Gson
    @Inject lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
