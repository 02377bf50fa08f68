/*
 * Dagger component for MainActivity in activity scope. It combines MainModule with AppComponent's
 * bindings and fills the activity through inject.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.MainModule
import com.zenvevel.person.mvp.ui.activity.MainActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [MainModule::class], dependencies = [AppComponent::class])
interface MainComponent {

    fun inject(activity: MainActivity)
}
