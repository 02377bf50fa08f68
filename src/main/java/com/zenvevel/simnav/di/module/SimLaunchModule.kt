/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimLaunchModel as the contract's Model, one instance per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimLaunchContract
import com.zenvevel.simnav.mvp.model.SimLaunchModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimLaunchModule(private val view: SimLaunchContract.View) {
    @ActivityScope
    @Provides
    fun provideSimLaunchView(): SimLaunchContract.View = view

    @ActivityScope
    @Provides
    fun provideSimLaunchModel(model: SimLaunchModel): SimLaunchContract.Model = model
}
