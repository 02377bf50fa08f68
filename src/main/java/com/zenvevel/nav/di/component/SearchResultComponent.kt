/*
 * Fragment-scoped Dagger component that joins SearchResultModule with AppComponent's bindings and
 * fills SearchResultFragment's injected fields when inject runs.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.SearchResultModule
import com.zenvevel.nav.mvp.ui.fragment.SearchResultFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [SearchResultModule::class], dependencies = [AppComponent::class])
interface SearchResultComponent{
    fun inject(fragment: SearchResultFragment)
}
