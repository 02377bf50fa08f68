/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimSmsModel as the contract's Model, one per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimSmsContract
import com.zenvevel.simnav.mvp.model.SimSmsModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimSmsModule(private val view: SimSmsContract.View) {
    @ActivityScope
    @Provides
    fun provideSimSmsView(): SimSmsContract.View = view

    @ActivityScope
    @Provides
    fun provideSimSmsModel(model: SimSmsModel): SimSmsContract.Model = model
}
