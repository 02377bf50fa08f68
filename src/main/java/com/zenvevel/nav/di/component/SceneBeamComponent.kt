/*
 * Activity-scoped Dagger component that joins SceneBeamModule with AppComponent's bindings.
 * Calling inject fills SceneBeamActivity's injected fields from this graph.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SceneBeamModule
import com.zenvevel.nav.mvp.ui.activity.SceneBeamActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SceneBeamModule::class], dependencies = [AppComponent::class])
interface SceneBeamComponent{
    fun inject(activity: SceneBeamActivity)
}
