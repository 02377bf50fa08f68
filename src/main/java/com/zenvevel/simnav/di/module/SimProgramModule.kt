/*
 * Dagger module built with the screen's view, which it returns as the contract's View, binding
 * SimProgramModel as the Model and creating one SimAdapterProgram and one SimAdapterSupplier per
 * activity-scoped component, so the activity and anything else injected from that component get
 * the same adapter instances.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimProgramContract
import com.zenvevel.simnav.mvp.model.SimProgramModel
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterProgram
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSupplier
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimProgramModule(private val view: SimProgramContract.View) {
    @ActivityScope
    @Provides
    fun provideSimProgramView(): SimProgramContract.View = view

    @ActivityScope
    @Provides
    fun provideSimProgramModel(model: SimProgramModel): SimProgramContract.Model = model

    @ActivityScope
    @Provides
    fun provideSimAdapterProgram(): SimAdapterProgram = SimAdapterProgram()

    @ActivityScope
    @Provides
    fun provideSimAdapterSupplier(): SimAdapterSupplier = SimAdapterSupplier()
}
