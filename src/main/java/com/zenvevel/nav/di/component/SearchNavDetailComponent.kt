/*
 * Activity-scoped Dagger component combining SearchNavDetailModule and AppComponent bindings. It
 * injects SearchNavDetailActivity, including the two adapters that module provides.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SearchNavDetailModule
import com.zenvevel.nav.mvp.ui.activity.SearchNavDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SearchNavDetailModule::class], dependencies = [AppComponent::class])
interface SearchNavDetailComponent{
    fun inject(activity: SearchNavDetailActivity)
}
