/*
 * Dagger component that takes bindings from the app-wide AppComponent and from DownloadFileModule,
 * holds them in activity scope, and injects them into DownloadFileActivity.
 */
package com.zenvevel.common.view.di.component

import com.zenvevel.common.view.di.module.DownloadFileModule
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [DownloadFileModule::class])
interface DownloadFileComponent {
    fun inject(activity: DownloadFileActivity)
}
