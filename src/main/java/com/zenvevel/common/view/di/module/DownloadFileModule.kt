/*
 * Gives DownloadFileComponent the download screen's view and model, so the presenter's constructor
 * can take both as contract types.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.zenvevel.common.view.mvp.model.DownloadFileModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Provides

import dagger.Module

/**
 * Holds the view passed in when the component is built, so Dagger can hand the activity to the
 * presenter as its View.
 */
@Module
class DownloadFileModule(private val view: DownloadFileContract.View) {
    @ActivityScope
    @Provides
    fun provideDownloadFileView(): DownloadFileContract.View {
        return view
    }

    /**
     * Dagger builds DownloadFileModel through its injected constructor, and this exposes it as the
     * contract's Model, one per component.
     */
    @ActivityScope
    @Provides
    fun provideDownloadFileModel(model: DownloadFileModel): DownloadFileContract.Model {
        return model
    }
}
