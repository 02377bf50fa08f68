/*
 * Binds the monitor-play contract: the view is supplied when the module is created, and a
 * Dagger-built MonitorPlayModel is returned as the contract's Model.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.MonitorPlayContract
import com.zenvevel.common.view.mvp.model.MonitorPlayModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Provides

import dagger.Module

@Module
class MonitorPlayModule(private val view: MonitorPlayContract.View) {
    @ActivityScope
    @Provides
    fun provideMonitorPlayView(): MonitorPlayContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMonitorPlayModel(model: MonitorPlayModel): MonitorPlayContract.Model {
        return model
    }
}
