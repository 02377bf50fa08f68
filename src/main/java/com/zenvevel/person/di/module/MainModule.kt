/*
 * Supplies the main screen's graph under ActivityScope: the given view, MainModel behind its
 * contract, and separate org and search adapters.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.MainContract
import com.zenvevel.person.mvp.model.MainModel
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class MainModule(private val view: MainContract.View) {

    @ActivityScope
    @Provides
    fun provideMainView(): MainContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMainModel(model: MainModel): MainContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterOrg {
        return AdapterOrg()
    }

    @ActivityScope
    @Provides
    fun provideSearchAdapter(): AdapterSearch {
        return AdapterSearch()
    }

}
