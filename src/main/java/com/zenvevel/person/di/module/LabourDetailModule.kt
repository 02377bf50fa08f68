/*
 * Supplies the labour detail graph: the view passed in at construction, the model bound to its
 * contract, and an adapter.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.LabourDetailContract
import com.zenvevel.person.mvp.model.LabourDetailModel
import com.zenvevel.person.mvp.ui.adapter.AdapterLabourDetail
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class LabourDetailModule(private val view: LabourDetailContract.View) {

    @ActivityScope
    @Provides
    fun provideLabourDetailView(): LabourDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideLabourDetailModel(model: LabourDetailModel): LabourDetailContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun adapter(): AdapterLabourDetail {
        return AdapterLabourDetail()
    }
}
