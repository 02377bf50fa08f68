/*
 * Supplies SearchNavListComponent's activity-scoped bindings. These are the constructor-supplied
 * view, SearchNavListModel under its contract Model type, and a single AdapterNavList shared
 * within one component instance.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.SearchNavListContract
import com.zenvevel.nav.mvp.model.SearchNavListModel
import com.zenvevel.nav.mvp.ui.adapter.AdapterNavList
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SearchNavListModule(private val view: SearchNavListContract.View) {
    @ActivityScope
    @Provides
    fun provideSearchNavListView(): SearchNavListContract.View = view

    @ActivityScope
    @Provides
    fun provideSearchNavListModel(model: SearchNavListModel): SearchNavListContract.Model = model

    @ActivityScope
    @Provides
    fun provideAdapterNavList() = AdapterNavList()
}
