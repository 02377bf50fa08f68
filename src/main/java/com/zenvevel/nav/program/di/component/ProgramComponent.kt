/*
 * Dagger component, in activity scope, that builds on the app-wide AppComponent and ProgramModule
 * to fill the injected fields of ProgramActivity.
 */
package com.zenvevel.nav.program.di.component

import com.zenvevel.nav.program.di.module.ProgramModule
import com.zenvevel.nav.program.mvp.ui.activity.ProgramActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ProgramModule::class])
interface ProgramComponent{
    fun inject(activity: ProgramActivity)
}
