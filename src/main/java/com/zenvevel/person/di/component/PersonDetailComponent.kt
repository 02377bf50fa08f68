/*
 * Dagger component for PersonDetailActivity in activity scope. It joins PersonDetailModule to
 * AppComponent and injects the activity's dependencies through inject.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PersonDetailModule
import com.zenvevel.person.mvp.ui.activity.PersonDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [PersonDetailModule::class], dependencies = [AppComponent::class])
interface PersonDetailComponent {

    fun inject(activity: PersonDetailActivity)
}
