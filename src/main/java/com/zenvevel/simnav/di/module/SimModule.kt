/*
 * Dagger module, fragment-scoped, built with the view it hands out as the contract's View; it
 * binds SimModel as the Model and creates one SimAdapterHomeUnit per component, so every injection
 * in that fragment shares it.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimContract
import com.zenvevel.simnav.mvp.model.SimModel
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterHomeUnit
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class SimModule(private val view: SimContract.View) {
    @FragmentScope
    @Provides
    fun provideSimView(): SimContract.View = view

    @FragmentScope
    @Provides
    fun provideSimModel(model: SimModel): SimContract.Model = model

    @FragmentScope
    @Provides
    fun provideSimAdapterHomeUnit(): SimAdapterHomeUnit = SimAdapterHomeUnit()
}
