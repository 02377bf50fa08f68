/*
 * Activity-scoped Dagger component that joins ProgressModule and AppComponent bindings and injects
 * ProgressActivity, sharing scoped objects within one component instance.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.ProgressModule
import com.zenvevel.nav.mvp.ui.activity.ProgressActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [ProgressModule::class], dependencies = [AppComponent::class])
interface ProgressComponent{
    fun inject(activity: ProgressActivity)
}
