/*
 * Wires WorkerActivity's injected fields from WorkerModule, whose providers carry the same
 * FragmentScope, as Dagger requires for scoped bindings within one component.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.WorkerModule
import com.zenvevel.person.mvp.ui.activity.WorkerActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [WorkerModule::class], dependencies = [AppComponent::class])
interface WorkerComponent {

    fun inject(activity: WorkerActivity)
}
