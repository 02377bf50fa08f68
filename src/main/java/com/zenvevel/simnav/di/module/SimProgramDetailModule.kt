/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimProgramDetailModel as the contract's Model, each created once per
 * activity-scoped component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimProgramDetailContract
import com.zenvevel.simnav.mvp.model.SimProgramDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimProgramDetailModule(private val view: SimProgramDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideSimProgramDetailView(): SimProgramDetailContract.View = view

    @ActivityScope
    @Provides
    fun provideSimProgramDetailModel(model: SimProgramDetailModel): SimProgramDetailContract.Model = model
}
