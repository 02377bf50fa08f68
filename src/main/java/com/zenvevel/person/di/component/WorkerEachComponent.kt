/*
 * Wires WorkerEachActivity's injected fields from WorkerEachModule's view and model bindings,
 * pulling app-wide dependencies from AppComponent; scoped objects live as long as the component.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.WorkerEachModule
import com.zenvevel.person.mvp.ui.activity.WorkerEachActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [WorkerEachModule::class], dependencies = [AppComponent::class])
interface WorkerEachComponent {

    fun inject(activity: WorkerEachActivity)
}
