/*
 * Dagger component, scoped to one activity, that combines SimProgramDetailModule with what
 * AppComponent exposes and injects the fields of SimProgramDetailActivity.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimProgramDetailModule
import com.zenvevel.simnav.mvp.ui.activity.SimProgramDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimProgramDetailModule::class], dependencies = [AppComponent::class])
interface SimProgramDetailComponent {
    fun inject(activity: SimProgramDetailActivity)
}
