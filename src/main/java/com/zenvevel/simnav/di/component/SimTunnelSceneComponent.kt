/*
 * Dagger component, scoped to one activity, that combines SimTunnelSceneModule with what
 * AppComponent exposes and injects the fields of SimTunnelSceneActivity.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimTunnelSceneModule
import com.zenvevel.simnav.mvp.ui.activity.SimTunnelSceneActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimTunnelSceneModule::class], dependencies = [AppComponent::class])
interface SimTunnelSceneComponent {
    fun inject(activity: SimTunnelSceneActivity)
}
