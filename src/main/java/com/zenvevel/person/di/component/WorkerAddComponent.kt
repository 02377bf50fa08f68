/*
 * Wires WorkerAddActivity's injected fields from WorkerAddModule's view and model providers,
 * taking app-wide bindings from AppComponent under ActivityScope.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.WorkerAddModule
import com.zenvevel.person.mvp.ui.activity.WorkerAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [WorkerAddModule::class], dependencies = [AppComponent::class])
interface WorkerAddComponent {

    fun inject(activity: WorkerAddActivity)
}
