/*
 * Supplies the person detail view and model bindings under ActivityScope; the view comes from the
 * constructor, the model from Dagger.
 */
package com.zenvevel.person.di.module

import com.zenvevel.person.mvp.contract.PersonDetailContract
import com.zenvevel.person.mvp.model.PersonDetailModel
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class PersonDetailModule(private val view: PersonDetailContract.View) {

    @ActivityScope
    @Provides
    fun providePersonDetailView(): PersonDetailContract.View {
        return this.view
    }

    @ActivityScope
    @Provides
    fun providePersonDetailModel(model: PersonDetailModel): PersonDetailContract.Model {
        return model
    }
}
