/*
 * Fragment-scoped Dagger component that joins NavModule to AppComponent's bindings and fills
 * NavFragment's injected fields when inject runs.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.NavModule
import com.zenvevel.nav.mvp.ui.fragment.NavFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [NavModule::class], dependencies = [AppComponent::class])
interface NavComponent{
    fun inject(fragment: NavFragment)
}
