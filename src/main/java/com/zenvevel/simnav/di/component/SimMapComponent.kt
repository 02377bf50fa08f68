/*
 * Dagger component, scoped to one activity, that builds the map screen's objects from SimMapModule
 * and AppComponent and injects SimMapActivity's fields.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimMapModule
import com.zenvevel.simnav.mvp.ui.activity.SimMapActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimMapModule::class], dependencies = [AppComponent::class])
interface SimMapComponent {
    fun inject(activity: SimMapActivity)
}
