/*
 * Binds the view passed to the constructor, and NavModel as NavContract.Model, once per
 * NavComponent instance in fragment scope.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.NavContract
import com.zenvevel.nav.mvp.model.NavModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class NavModule(private val view: NavContract.View) {
    @FragmentScope
    @Provides
    fun provideNavView(): NavContract.View = view

    @FragmentScope
    @Provides
    fun provideNavModel(model: NavModel): NavContract.Model = model
}
