/*
 * Dagger component, scoped to one activity, that combines CavePersonModule with AppComponent's
 * exported bindings and fills CavePersonActivity's injected fields.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.CavePersonModule
import com.zenvevel.nav.mvp.ui.activity.CavePersonActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [CavePersonModule::class], dependencies = [AppComponent::class])
interface CavePersonComponent{
    fun inject(activity: CavePersonActivity)
}
