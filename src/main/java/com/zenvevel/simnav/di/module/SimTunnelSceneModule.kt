/*
 * Dagger module built with the screen's view, which it returns as the contract's View, and which
 * binds an injected SimTunnelSceneModel as the contract's Model, each created once per
 * activity-scoped component.
 */
package com.zenvevel.simnav.di.module

import com.zenvevel.simnav.mvp.contract.SimTunnelSceneContract
import com.zenvevel.simnav.mvp.model.SimTunnelSceneModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SimTunnelSceneModule(private val view: SimTunnelSceneContract.View) {
    @ActivityScope
    @Provides
    fun provideSimTunnelSceneView(): SimTunnelSceneContract.View = view

    @ActivityScope
    @Provides
    fun provideSimTunnelSceneModel(model: SimTunnelSceneModel): SimTunnelSceneContract.Model = model
}
