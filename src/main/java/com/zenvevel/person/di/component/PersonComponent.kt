/*
 * Dagger component for PersonActivity in activity scope. It joins PersonModule to AppComponent and
 * injects the activity's presenter and model through inject.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonModule
import com.zenvevel.person.mvp.ui.activity.PersonActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [PersonModule::class], dependencies = [AppComponent::class])
interface PersonComponent {

    fun inject(activity: PersonActivity)
}
