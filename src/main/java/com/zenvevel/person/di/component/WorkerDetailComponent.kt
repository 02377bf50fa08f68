/*
 * Wires WorkerDetailActivity's injected fields from WorkerDetailModule, including its file list
 * adapter, with app-wide bindings coming from AppComponent under ActivityScope.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.WorkerDetailModule
import com.zenvevel.person.mvp.ui.activity.WorkerDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [WorkerDetailModule::class], dependencies = [AppComponent::class])
interface WorkerDetailComponent {

    fun inject(activity: WorkerDetailActivity)
}
