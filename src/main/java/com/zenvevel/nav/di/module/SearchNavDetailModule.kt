/*
 * Supplies SearchNavDetailComponent's activity-scoped bindings: the view passed to the
 * constructor, the model under its contract type, and two adapters.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.SearchNavDetailContract
import com.zenvevel.nav.mvp.model.SearchNavDetailModel
import com.zenvevel.nav.mvp.ui.adapter.AdapterFlexRemark
import com.zenvevel.nav.mvp.ui.adapter.AdapterUserComment
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SearchNavDetailModule(private val view: SearchNavDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideSearchNavDetailView(): SearchNavDetailContract.View = view

    @ActivityScope
    @Provides
    fun provideSearchNavDetailModel(model: SearchNavDetailModel): SearchNavDetailContract.Model = model

    /**
     * Both adapters are built with a plain constructor call. Because of the scope, every injection
     * site in one component receives the same instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapterFlexRemark() = AdapterFlexRemark()

    @ActivityScope
    @Provides
    fun provideAdapterUserComment() = AdapterUserComment()
}
