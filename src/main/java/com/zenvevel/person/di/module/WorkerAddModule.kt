/*
 * Supplies the worker add screen's view, taken from the constructor, and its model, bound to
 * WorkerAddContract.Model, both cached per component.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.WorkerAddContract
import com.zenvevel.person.mvp.model.WorkerAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class WorkerAddModule(private val view: WorkerAddContract.View) {

    @ActivityScope
    @Provides
    fun provideWorkerAddView(): WorkerAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideWorkerAddModel(model: WorkerAddModel): WorkerAddContract.Model {
        return model
    }
}
