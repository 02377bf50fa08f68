/*
 * Activity-scoped Dagger component that takes bindings from HomeModule and from AppComponent, then
 * injects them into HomeActivity through inject.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.HomeModule
import com.zenvevel.nav.mvp.ui.activity.HomeActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [HomeModule::class], dependencies = [AppComponent::class])
interface HomeComponent{
    fun inject(activity: HomeActivity)
}
