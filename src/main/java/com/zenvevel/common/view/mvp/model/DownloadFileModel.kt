/*
 * Model bound as DownloadFileContract.Model. It only holds the repository manager passed to
 * BaseModel and two injected app-wide objects.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

/**
 * Activity-scoped model with no requests of its own.
 */
@ActivityScope
class DownloadFileModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), DownloadFileContract.Model {
    // Filled in by field injection after construction, so it cannot be read inside the
    // constructor.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Adds nothing to BaseModel's teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}
