/*
 * Supplies WorkerEachContract's view and model under ActivityScope; the view is the object handed
 * to the constructor, the model comes from Dagger.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.WorkerEachContract
import com.zenvevel.person.mvp.model.WorkerEachModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class WorkerEachModule(private val view: WorkerEachContract.View) {

    @ActivityScope
    @Provides
    fun provideWorkerEachView(): WorkerEachContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideWorkerEachModel(model: WorkerEachModel): WorkerEachContract.Model {
        return model
    }
}
