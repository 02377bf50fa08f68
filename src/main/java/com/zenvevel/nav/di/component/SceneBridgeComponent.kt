/*
 * Activity-scoped Dagger component combining SceneBridgeModule and AppComponent bindings. It
 * injects SceneBridgeActivity, caching each scoped binding once per component instance.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SceneBridgeModule
import com.zenvevel.nav.mvp.ui.activity.SceneBridgeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SceneBridgeModule::class], dependencies = [AppComponent::class])
interface SceneBridgeComponent{
    fun inject(activity: SceneBridgeActivity)
}
