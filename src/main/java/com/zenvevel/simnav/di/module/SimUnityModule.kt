/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimUnityModel as the contract's Model, one per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimUnityContract
import com.zenvevel.simnav.mvp.model.SimUnityModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimUnityModule(private val view: SimUnityContract.View) {
    @ActivityScope
    @Provides
    fun provideSimUnityView(): SimUnityContract.View = view

    @ActivityScope
    @Provides
    fun provideSimUnityModel(model: SimUnityModel): SimUnityContract.Model = model
}
