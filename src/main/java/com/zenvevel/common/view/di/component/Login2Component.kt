/*
 * Dagger component for the Login2 screen, combining AppComponent's shared bindings with
 * Login2Module's view and model, scoped to one activity.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.Login2Module
import com.zenvevel.common.view.mvp.ui.activity.Login2Activity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [Login2Module::class])
interface Login2Component {
    /**
     * Fills the activity's injected fields, so call it first.
     */
    fun inject(activity: Login2Activity)
}
