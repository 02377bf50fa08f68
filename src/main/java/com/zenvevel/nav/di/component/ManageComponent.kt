/*
 * Fragment-scoped Dagger component combining ManageModule and AppComponent bindings. It injects
 * ManageFragment, with scoped objects shared within one component.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.ManageModule
import com.zenvevel.nav.mvp.ui.fragment.ManageFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [ManageModule::class], dependencies = [AppComponent::class])
interface ManageComponent{
    fun inject(fragment: ManageFragment)
}
