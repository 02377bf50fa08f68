/*
 * An activity-scoped model for LoginContract with injected Application and Gson fields and no
 * methods beyond BaseModel teardown.
 */
package com.zenvevel.common.view.mvp.model

import android.app.Application

import com.zenvevel.common.view.mvp.contract.LoginContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class LoginModel
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), LoginContract.Model {
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // Only delegates to BaseModel's teardown.
    override fun onDestroy() {
        super.onDestroy()
    }
}
