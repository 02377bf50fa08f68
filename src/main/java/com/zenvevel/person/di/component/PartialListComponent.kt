/*
 * Dagger component for PartialListActivity in activity scope. It joins PartialListModule to
 * AppComponent so the partial list's presenter and model are injected.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.PartialListModule
import com.zenvevel.person.mvp.ui.activity.PartialListActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [PartialListModule::class], dependencies = [AppComponent::class])
interface PartialListComponent {

    fun inject(activity: PartialListActivity)
}
