/*
 * Dagger component for SimCreateProjectActivity in activity scope. It joins SimCreateProjectModule
 * to AppComponent and fills the activity's dependencies through inject.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimCreateProjectModule
import com.zenvevel.simnav.mvp.ui.activity.SimCreateProjectActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimCreateProjectModule::class], dependencies = [AppComponent::class])
interface SimCreateProjectComponent {
    fun inject(activity: SimCreateProjectActivity)
}
