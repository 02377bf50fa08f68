/*
 * Supplies the Dagger bindings for the evaluation screen: the view given at construction and
 * ToEvaluateModel as its contract model, each held once per activity scope.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.ToEvaluateContract
import com.zenvevel.nav.mvp.model.ToEvaluateModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ToEvaluateModule(private val view: ToEvaluateContract.View) {

    @ActivityScope
    @Provides
    fun provideToEvaluateView(): ToEvaluateContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideToEvaluateModel(model: ToEvaluateModel): ToEvaluateContract.Model {
        return model
    }



}
