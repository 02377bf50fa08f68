/*
 * Binds the Login2 contract: the view comes from the constructor, and the model is built by Dagger
 * and exposed through the contract interface.
 */
package com.zenvevel.common.view.di.module

import com.zenvevel.common.view.mvp.contract.Login2Contract
import com.zenvevel.common.view.mvp.model.Login2Model
import com.jess.arms.di.scope.ActivityScope

import dagger.Provides

import dagger.Module

@Module
class Login2Module(private val view: Login2Contract.View) {
    @ActivityScope
    @Provides
    fun provideLogin2View() : Login2Contract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideLogin2Model(model: Login2Model): Login2Contract.Model {
        return model
    }
}
