/*
 * Binds the view passed to the constructor, and DynamicModel as DynamicContract.Model, in fragment
 * scope. As a result, DynamicComponent hands one instance of each to every requester.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.DynamicContract
import com.zenvevel.nav.mvp.model.DynamicModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class DynamicModule(private val view: DynamicContract.View) {
    @FragmentScope
    @Provides
    fun provideDynamicView(): DynamicContract.View = view

    @FragmentScope
    @Provides
    fun provideDynamicModel(model: DynamicModel): DynamicContract.Model = model

}
