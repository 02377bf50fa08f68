/*
 * Binds HomeActivity's view, passed to the constructor, and HomeModel under the HomeContract
 * interfaces. Both are scoped to one component instance.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.HomeContract
import com.zenvevel.nav.mvp.model.HomeModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {
    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View = view

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model = model
}
