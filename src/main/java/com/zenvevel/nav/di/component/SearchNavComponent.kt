/*
 * Activity-scoped Dagger component that joins SearchNavModule with AppComponent's bindings and
 * injects SearchNavActivity, sharing scoped objects per component instance.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SearchNavModule
import com.zenvevel.nav.mvp.ui.activity.SearchNavActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SearchNavModule::class], dependencies = [AppComponent::class])
interface SearchNavComponent{
    fun inject(activity: SearchNavActivity)
}
