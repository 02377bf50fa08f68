/*
 * Dagger component for LabourFragment in fragment scope. It combines LabourModule's bindings with
 * AppComponent's and injects them through inject.
 */
package com.zenvevel.person.di.component

import com.zenvevel.person.di.module.LabourModule
import com.zenvevel.person.mvp.ui.fragment.LabourFragment
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.FragmentScope

import dagger.Component

@FragmentScope
@Component(modules = [LabourModule::class], dependencies = [AppComponent::class])
interface LabourComponent {

    fun inject(fragment: LabourFragment)
}
