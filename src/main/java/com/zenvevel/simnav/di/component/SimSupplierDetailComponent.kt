/*
 * Dagger component, scoped to one activity, that combines SimSupplierDetailModule with what
 * AppComponent exposes and injects the fields of SimSupplierDetailActivity.
 */
package com.zenvevel.simnav.di.component

import com.zenvevel.simnav.di.module.SimSupplierDetailModule
import com.zenvevel.simnav.mvp.ui.activity.SimSupplierDetailActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [SimSupplierDetailModule::class], dependencies = [AppComponent::class])
interface SimSupplierDetailComponent {
    fun inject(activity: SimSupplierDetailActivity)
}
