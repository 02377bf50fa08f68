/*
 * Dagger component, scoped to one activity, that builds the Unity screen's objects from
 * SimUnityModule and AppComponent and injects SimUnityActivity's fields.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimUnityModule
import com.zenvevel.simnav.mvp.ui.activity.SimUnityActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimUnityModule::class], dependencies = [AppComponent::class])
interface SimUnityComponent {
    fun inject(activity: SimUnityActivity)
}
