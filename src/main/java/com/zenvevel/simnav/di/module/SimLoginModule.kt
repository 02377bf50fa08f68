/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimLoginModel as the contract's Model, one per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimLoginContract
import com.zenvevel.simnav.mvp.model.SimLoginModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimLoginModule(private val view: SimLoginContract.View) {
    @ActivityScope
    @Provides
    fun provideSimLoginView(): SimLoginContract.View = view

    @ActivityScope
    @Provides
    fun provideSimLoginModel(model: SimLoginModel): SimLoginContract.Model = model
}
