/*
 * Activity-scoped Dagger component combining ToEvaluateModule and AppComponent bindings. It
 * injects ToEvaluateActivity and caches each scoped binding per component.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.ToEvaluateModule
import com.zenvevel.nav.mvp.ui.activity.ToEvaluateActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [ToEvaluateModule::class], dependencies = [AppComponent::class])
interface ToEvaluateComponent{
    fun inject(activity: ToEvaluateActivity)
}
