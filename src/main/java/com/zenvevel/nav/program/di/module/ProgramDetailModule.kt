/*
 * Dagger module for the detail screen that takes the view at construction and provides it and a
 * ProgramDetailModel as contract types, one of each per activity scope.
 */
package com.zenvevel.nav.program.di.module

import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract
import com.zenvevel.nav.program.mvp.model.ProgramDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ProgramDetailModule(private val view: ProgramDetailContract.View) {
    @ActivityScope
    @Provides
    fun provideProgramDetailView(): ProgramDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideProgramDetailModel(model: ProgramDetailModel): ProgramDetailContract.Model {
        return model
    }
}
