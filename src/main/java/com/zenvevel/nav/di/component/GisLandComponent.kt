/*
 * Activity-scoped Dagger component linking GisLandModule with AppComponent's bindings. Calling
 * inject fills GisLandActivity's injected fields from that graph.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.GisLandModule
import com.zenvevel.nav.mvp.ui.activity.GisLandActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [GisLandModule::class], dependencies = [AppComponent::class])
interface GisLandComponent{
    fun inject(activity: GisLandActivity)
}
