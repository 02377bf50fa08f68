/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimMapModel as the contract's Model, one per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimMapContract
import com.zenvevel.simnav.mvp.model.SimMapModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimMapModule(private val view: SimMapContract.View) {
    @ActivityScope
    @Provides
    fun provideSimMapView(): SimMapContract.View = view

    @ActivityScope
    @Provides
    fun provideSimMapModel(model: SimMapModel): SimMapContract.Model = model
}
