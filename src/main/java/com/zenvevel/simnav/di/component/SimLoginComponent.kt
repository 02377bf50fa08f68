/*
 * Dagger component for SimLoginActivity in activity scope. It joins SimLoginModule to AppComponent
 * and injects the activity's dependencies through inject.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimLoginModule
import com.zenvevel.simnav.mvp.ui.activity.SimLoginActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimLoginModule::class], dependencies = [AppComponent::class])
interface SimLoginComponent {
    fun inject(activity: SimLoginActivity)
}
