/*
 * Makes no network calls: it only takes the repository manager and two injected fields to satisfy
 * SceneBeamContract.Model for an activity-scoped screen, and its onDestroy defers wholly to
 * BaseModel.
 */
package com.zenvevel.nav.mvp.model

import android.app.Application

import com.zenvevel.nav.mvp.contract.SceneBeamContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class SceneBeamModel @Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), SceneBeamContract.Model {
    @Inject
    lateinit var mGson: Gson
    @Inject
    lateinit var mApplication: Application

    override fun onDestroy() {
        super.onDestroy()
    }
}
