/*
 * Supplies SceneTunnelComponent's activity-scoped bindings. The constructor provides the view, and
 * SceneTunnelModel is exposed through the SceneTunnelContract.Model interface type.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.SceneTunnelContract
import com.zenvevel.nav.mvp.model.SceneTunnelModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SceneTunnelModule(private val view: SceneTunnelContract.View) {
    @ActivityScope
    @Provides
    fun provideSceneTunnelView(): SceneTunnelContract.View = view

    @ActivityScope
    @Provides
    fun provideSceneTunnelModel(model: SceneTunnelModel): SceneTunnelContract.Model = model
}
