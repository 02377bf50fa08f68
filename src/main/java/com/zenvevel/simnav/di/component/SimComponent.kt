/*
 * Dagger component for SimFragment in fragment scope. It joins SimModule to AppComponent and
 * injects the fragment through inject.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimModule
import com.zenvevel.simnav.mvp.ui.fragment.SimFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope
import dagger.Component

@FragmentScope
@Component(modules = [SimModule::class], dependencies = [AppComponent::class])
interface SimComponent {
    fun inject(fragment: SimFragment)
}
