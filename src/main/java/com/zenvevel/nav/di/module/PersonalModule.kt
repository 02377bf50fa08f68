/*
 * Provides PersonalComponent's fragment-scoped bindings: the view supplied at construction, and
 * PersonalModel exposed under the PersonalContract.Model interface.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.PersonalContract
import com.zenvevel.nav.mvp.model.PersonalModel
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class PersonalModule(private val view: PersonalContract.View) {
    @FragmentScope
    @Provides
    fun providePersonalView(): PersonalContract.View = view

    @FragmentScope
    @Provides
    fun providePersonalModel(model: PersonalModel): PersonalContract.Model = model
}
