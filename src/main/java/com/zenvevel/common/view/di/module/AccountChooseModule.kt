/*
 * Binds the account-choose contract: it returns the caller-supplied view and exposes a
 * Dagger-built AccountChooseModel as the contract's Model interface.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.AccountChooseContract
import com.zenvevel.common.view.mvp.model.AccountChooseModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Provides

import dagger.Module

@Module
class AccountChooseModule(private val view: AccountChooseContract.View) {
    @ActivityScope
    @Provides
    fun provideAccountChooseView(): AccountChooseContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideAccountChooseModel(model: AccountChooseModel): AccountChooseContract.Model {
        return model
    }
}
