/*
 * Dagger component for the login screen, built on AppComponent with LoginModule supplying the view
 * and model, so its scoped objects exist once per build.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.LoginModule
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [LoginModule::class])
interface LoginComponent {
    fun inject(activity: LoginActivity)
}
