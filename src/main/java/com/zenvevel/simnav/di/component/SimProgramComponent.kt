/*
 * Dagger component, scoped to one activity, that builds the program screen's objects from
 * SimProgramModule and AppComponent and injects SimProgramActivity's fields.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimProgramModule
import com.zenvevel.simnav.mvp.ui.activity.SimProgramActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimProgramModule::class], dependencies = [AppComponent::class])
interface SimProgramComponent {
    fun inject(activity: SimProgramActivity)
}
