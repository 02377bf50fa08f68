/*
 * Dagger component for the monitor-play screen, combining AppComponent's shared bindings with
 * MonitorPlayModule's view and model, scoped to one activity.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.MonitorPlayModule
import com.zenvevel.common.view.mvp.ui.activity.MonitorPlayActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [MonitorPlayModule::class])
interface MonitorPlayComponent {
    /**
     * Fills the activity's injected fields, so call it before using them.
     */
    fun inject(activity: MonitorPlayActivity)
}
