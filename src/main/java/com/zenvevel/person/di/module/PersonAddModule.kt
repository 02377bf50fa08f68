/*
 * Dagger module for the add-person screen. It binds the activity given to the constructor as the
 * View and the injected PersonAddModel as the Model, each scoped to the activity.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonAddContract
import com.zenvevel.person.mvp.model.PersonAddModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonAddModule(private val view: PersonAddContract.View) {

    @ActivityScope
    @Provides
    fun providePersonAddView(): PersonAddContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun providePersonAddModel(model: PersonAddModel): PersonAddContract.Model {
        return model
    }
}
