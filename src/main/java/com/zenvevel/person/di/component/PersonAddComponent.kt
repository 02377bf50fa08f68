/*
 * Dagger component for PersonAddActivity in activity scope. It joins PersonAddModule to
 * AppComponent and injects the activity's dependencies through inject.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonAddModule
import com.zenvevel.person.mvp.ui.activity.PersonAddActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [PersonAddModule::class], dependencies = [AppComponent::class])
interface PersonAddComponent {

    fun inject(activity: PersonAddActivity)
}
