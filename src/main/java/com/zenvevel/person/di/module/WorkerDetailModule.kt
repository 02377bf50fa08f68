/*
 * Supplies the worker detail view, its model behind WorkerDetailContract.Model, and an
 * AdapterFileList, each cached for one ActivityScope component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.common.base.AdapterFileList
import com.zenvevel.person.mvp.contract.WorkerDetailContract
import com.zenvevel.person.mvp.model.WorkerDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class WorkerDetailModule (private val view: WorkerDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideWorkerDetailView(): WorkerDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideWorkerDetailModel(model: WorkerDetailModel): WorkerDetailContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapterFileList(): AdapterFileList {
        return AdapterFileList()
    }
}
