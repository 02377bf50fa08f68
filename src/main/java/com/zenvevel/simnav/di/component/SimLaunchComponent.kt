/*
 * Dagger component for SimLaunchActivity in activity scope. It joins SimLaunchModule to
 * AppComponent and injects the activity's dependencies through inject.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimLaunchModule
import com.zenvevel.simnav.mvp.ui.activity.SimLaunchActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimLaunchModule::class], dependencies = [AppComponent::class])
interface SimLaunchComponent {
    fun inject(activity: SimLaunchActivity)
}
