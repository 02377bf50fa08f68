/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimUnityDrawModel as the contract's Model, one instance per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimUnityDrawContract
import com.zenvevel.simnav.mvp.model.SimUnityDrawModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimUnityDrawModule(private val view: SimUnityDrawContract.View) {
    @ActivityScope
    @Provides
    fun provideSimUnityDrawView(): SimUnityDrawContract.View = view

    @ActivityScope
    @Provides
    fun provideSimUnityDrawModel(model: SimUnityDrawModel): SimUnityDrawContract.Model = model
}
