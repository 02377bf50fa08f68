/*
 * Supplies the labour list graph under FragmentScope: the view given at construction, its contract
 * bound to LabourModel, and a shared AdapterLabour.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.LabourContract
import com.zenvevel.person.mvp.model.LabourModel
import com.zenvevel.person.mvp.ui.adapter.AdapterLabour
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class LabourModule(private val view: LabourContract.View) {

    @FragmentScope
    @Provides
    fun provideLabourView(): LabourContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideLabourModel(model: LabourModel): LabourContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun adapter(): AdapterLabour {
        return AdapterLabour()
    }
}
