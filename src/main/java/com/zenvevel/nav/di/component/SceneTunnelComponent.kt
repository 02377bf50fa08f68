/*
 * Activity-scoped Dagger component that links SceneTunnelModule to AppComponent's bindings and,
 * through inject, fills SceneTunnelActivity's injected fields.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SceneTunnelModule
import com.zenvevel.nav.mvp.ui.activity.SceneTunnelActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SceneTunnelModule::class], dependencies = [AppComponent::class])
interface SceneTunnelComponent{
    fun inject(activity: SceneTunnelActivity)
}
