/*
 * Supplies GisLandComponent's activity-scoped view and model. To satisfy the model provider's
 * parameter, Dagger must be able to build GisLandModel itself.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.GisLandContract
import com.zenvevel.nav.mvp.model.GisLandModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class GisLandModule(private val view: GisLandContract.View) {
    @ActivityScope
    @Provides
    fun provideGisLandView(): GisLandContract.View = view

    @ActivityScope
    @Provides
    fun provideGisLandModel(model: GisLandModel): GisLandContract.Model = model
}
