/*
 * Supplies the Dagger bindings for the search result fragment. It hands back the constructor's
 * view, binds SearchResultModel to its contract, and creates the image adapter.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.SearchResultContract
import com.zenvevel.nav.mvp.model.SearchResultModel
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchImg
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class SearchResultModule(private val view: SearchResultContract.View) {
    @FragmentScope
    @Provides
    fun provideSearchResultView(): SearchResultContract.View {
        return this.view
    }

    @FragmentScope
    @Provides
    fun provideSearchResultModel(model: SearchResultModel): SearchResultContract.Model {
        return model
    }



    /**
     * Unlike the search navigation adapters, this one is fragment-scoped, so a single instance is
     * shared within the fragment component.
     */
    @FragmentScope
    @Provides
    fun provideAdapterSearchImg(): AdapterSearchImg {
        return AdapterSearchImg()
    }

}
