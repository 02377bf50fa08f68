/*
 * Supplies the Dagger bindings for the search navigation screen. It hands back the view given to
 * the constructor, binds SearchNavModel as the contract's model, and builds three result adapters
 * that differ only in their entity type.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.SearchNavContract
import com.zenvevel.nav.mvp.model.SearchNavModel
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SearchNavModule(private val view: SearchNavContract.View) {

    @ActivityScope
    @Provides
    fun provideSearchNavView(): SearchNavContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun provideSearchNavModel(model: SearchNavModel): SearchNavContract.Model {
        return model
    }

    /**
     * This provider is unscoped, so Dagger builds a new adapter at each injection point. The three
     * adapter providers are told apart only by their generic entity type.
     */
    @Provides
    fun provideAdapterSearchResultLabour(): AdapterSearchResult<Entity.UserLabourE> {
        return AdapterSearchResult()
    }


    @Provides
    fun provideAdapterSearchResultMaterial(): AdapterSearchResult<Entity.UserMaterialE> {
        return AdapterSearchResult()
    }


    @Provides
    fun provideAdapterSearchResultEqu(): AdapterSearchResult<Entity.UserEquE> {
        return AdapterSearchResult()
    }



}
