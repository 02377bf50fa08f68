/*
 * Dagger module built with the screen's view, which it returns as the contract's View, binding
 * SimSupplierDetailModel as the Model and creating one SimAdapterSupplierComment per
 * activity-scoped component, so the comment adapter injected into the screen is always that single
 * instance.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimSupplierDetailContract
import com.zenvevel.simnav.mvp.model.SimSupplierDetailModel
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSupplierComment
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimSupplierDetailModule(private val view: SimSupplierDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideSimSupplierDetailView(): SimSupplierDetailContract.View = view

    @ActivityScope
    @Provides
    fun provideSimSupplierDetailModel(model: SimSupplierDetailModel): SimSupplierDetailContract.Model = model

    @ActivityScope
    @Provides
    fun provideSimAdapterSupplierComment(): SimAdapterSupplierComment = SimAdapterSupplierComment()
}
