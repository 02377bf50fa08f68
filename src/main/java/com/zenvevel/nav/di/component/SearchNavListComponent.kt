/*
 * Activity-scoped Dagger component that joins SearchNavListModule to AppComponent's bindings. It
 * injects SearchNavListActivity, including the module's list adapter.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SearchNavListModule
import com.zenvevel.nav.mvp.ui.activity.SearchNavListActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SearchNavListModule::class], dependencies = [AppComponent::class])
interface SearchNavListComponent{
    fun inject(activity: SearchNavListActivity)
}
