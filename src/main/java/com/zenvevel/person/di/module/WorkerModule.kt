/*
 * Supplies the worker list graph under FragmentScope, matching WorkerComponent: the given view,
 * WorkerModel behind its contract, and an AdapterWorker.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.WorkerContract
import com.zenvevel.person.mvp.model.WorkerModel
import com.zenvevel.person.mvp.ui.adapter.AdapterWorker
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class WorkerModule(private val view: WorkerContract.View) {

    @FragmentScope
    @Provides
    fun provideWorkerView(): WorkerContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideWorkerModel(model: WorkerModel): WorkerContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun adapterWorker(): AdapterWorker {
        return AdapterWorker()
    }
}
