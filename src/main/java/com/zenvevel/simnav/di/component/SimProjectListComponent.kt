/*
 * Dagger component, scoped to one activity, that combines SimProjectListModule with what
 * AppComponent exposes and injects the fields of SimProjectListActivity.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimProjectListModule
import com.zenvevel.simnav.mvp.ui.activity.SimProjectListActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimProjectListModule::class], dependencies = [AppComponent::class])
interface SimProjectListComponent {
    fun inject(activity: SimProjectListActivity)
}
