/*
 * Dagger component, scoped to one activity, that builds the SMS screen's objects from SimSmsModule
 * and AppComponent and injects SimSmsActivity's fields.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimSmsModule
import com.zenvevel.simnav.mvp.ui.activity.SimSmsActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimSmsModule::class], dependencies = [AppComponent::class])
interface SimSmsComponent {
    fun inject(activity: SimSmsActivity)
}
