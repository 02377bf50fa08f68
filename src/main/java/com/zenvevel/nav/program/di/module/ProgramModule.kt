/*
 * Dagger module for the program list screen that provides the view given at construction,
 * ProgramModel as the contract Model and one AdapterProgram, each scoped to the activity.
 */
package com.zenvevel.nav.program.di.module

import com.zenvevel.nav.program.mvp.contract.ProgramContract
import com.zenvevel.nav.program.mvp.model.ProgramModel
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ProgramModule(private val view: ProgramContract.View) {
    @ActivityScope
    @Provides
    fun provideProgramView(): ProgramContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideProgramModel(model: ProgramModel): ProgramContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapterProgram(): AdapterProgram {
        return AdapterProgram()
    }
}
