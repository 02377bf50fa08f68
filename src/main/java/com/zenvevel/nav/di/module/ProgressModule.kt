/*
 * Supplies ProgressComponent's activity-scoped bindings. The view comes from the constructor, and
 * ProgressModel is bound as the ProgressContract.Model interface.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.ProgressContract
import com.zenvevel.nav.mvp.model.ProgressModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ProgressModule(private val view: ProgressContract.View) {
    @ActivityScope
    @Provides
    fun provideProgressView(): ProgressContract.View = view

    @ActivityScope
    @Provides
    fun provideProgressModel(model: ProgressModel): ProgressContract.Model = model
}
