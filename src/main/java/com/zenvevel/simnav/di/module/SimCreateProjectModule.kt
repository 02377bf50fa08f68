/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimCreateProjectModel as the contract's Model, each created once per
 * activity-scoped component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimCreateProjectContract
import com.zenvevel.simnav.mvp.model.SimCreateProjectModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimCreateProjectModule(private val view: SimCreateProjectContract.View) {
    @ActivityScope
    @Provides
    fun provideSimCreateProjectView(): SimCreateProjectContract.View = view

    @ActivityScope
    @Provides
    fun provideSimCreateProjectModel(model: SimCreateProjectModel): SimCreateProjectContract.Model = model
}
