/*
 * Dagger component for OrgChooseActivity in activity scope. It joins OrgChooseModule to
 * AppComponent so the chooser's presenter, model and adapter are injected.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.OrgChooseModule
import com.zenvevel.person.mvp.ui.activity.OrgChooseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(modules = [OrgChooseModule::class], dependencies = [AppComponent::class])
interface OrgChooseComponent {

    fun inject(activity: OrgChooseActivity)
}
