/*
 * Wires LabourDetailActivity's injected fields from LabourDetailModule's providers and
 * AppComponent's shared bindings, caching ActivityScope objects for this component's lifetime.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.LabourDetailModule
import com.zenvevel.person.mvp.ui.activity.LabourDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [LabourDetailModule::class], dependencies = [AppComponent::class])
interface LabourDetailComponent {

    fun inject(activity: LabourDetailActivity)
}
