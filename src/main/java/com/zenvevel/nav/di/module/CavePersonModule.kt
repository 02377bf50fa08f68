/*
 * Supplies CavePersonComponent's activity-scoped bindings: the view passed into the constructor,
 * CavePersonModel exposed as the contract's Model type, and one AdapterCavePerson. Each is built
 * once per component instance.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.CavePersonContract
import com.zenvevel.nav.mvp.model.CavePersonModel
import com.zenvevel.nav.mvp.ui.adapter.AdapterCavePerson
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class CavePersonModule(private val view: CavePersonContract.View) {
    @ActivityScope
    @Provides
    fun provideCavePersonView(): CavePersonContract.View = view

    @ActivityScope
    @Provides
    fun provideCavePersonModel(model: CavePersonModel): CavePersonContract.Model = model

    @ActivityScope
    @Provides
    fun provideAdapterCavePerson(): AdapterCavePerson = AdapterCavePerson()
}
