/*
 * Dagger module built with the screen's view, which it returns as the contract's View, binding
 * SimProjectListModel as the Model and creating a single SimAdapterProject per activity-scoped
 * component, so every consumer injected from it shares that adapter.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimProjectListContract
import com.zenvevel.simnav.mvp.model.SimProjectListModel
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterProject
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimProjectListModule(private val view: SimProjectListContract.View) {
    @ActivityScope
    @Provides
    fun provideSimProjectListView(): SimProjectListContract.View = view

    @ActivityScope
    @Provides
    fun provideSimProjectListModel(model: SimProjectListModel): SimProjectListContract.Model = model

    @ActivityScope
    @Provides
    fun provideSimAdapterProject(): SimAdapterProject = SimAdapterProject()
}
