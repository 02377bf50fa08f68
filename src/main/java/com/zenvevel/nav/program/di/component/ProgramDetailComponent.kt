/*
 * Dagger component, in activity scope, that combines AppComponent with ProgramDetailModule to fill
 * the injected fields of ProgramDetailActivity through inject().
 */
package com.zenvevel.nav.program.di.component

import com.zenvevel.nav.program.di.module.ProgramDetailModule
import com.zenvevel.nav.program.mvp.ui.activity.ProgramDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ProgramDetailModule::class])
interface ProgramDetailComponent {
    fun inject(activity: ProgramDetailActivity)
}
