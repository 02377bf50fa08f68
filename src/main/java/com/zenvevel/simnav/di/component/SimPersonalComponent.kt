/*
 * Dagger component, scoped to one fragment, that builds the personal page's objects from
 * SimPersonalModule and AppComponent and injects SimPersonalFragment's fields.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimPersonalModule
import com.zenvevel.simnav.mvp.ui.fragment.SimPersonalFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [SimPersonalModule::class], dependencies = [AppComponent::class])
interface SimPersonalComponent {
    fun inject(fragment: SimPersonalFragment)
}
