/*
 * Dagger component, scoped to one activity, that combines SimUnityDrawModule with what
 * AppComponent exposes and injects the fields of SimUnityDrawActivity.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimUnityDrawModule
import com.zenvevel.simnav.mvp.ui.activity.SimUnityDrawActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimUnityDrawModule::class], dependencies = [AppComponent::class])
interface SimUnityDrawComponent {
    fun inject(activity: SimUnityDrawActivity)
}
