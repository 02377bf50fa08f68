/*
 * Dagger module, fragment-scoped, built with the view it returns as the contract's View, and which
 * binds an injected SimPersonalModel as the contract's Model, one instance per component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimPersonalContract
import com.zenvevel.simnav.mvp.model.SimPersonalModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class SimPersonalModule(private val view: SimPersonalContract.View) {
    @FragmentScope
    @Provides
    fun provideSimPersonalView(): SimPersonalContract.View = view

    @FragmentScope
    @Provides
    fun provideSimPersonalModel(model: SimPersonalModel): SimPersonalContract.Model = model
}
