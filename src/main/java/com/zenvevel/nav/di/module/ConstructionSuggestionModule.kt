/*
 * Supplies ConstructionSuggestionComponent's activity-scoped bindings: the view passed to the
 * constructor, the model under its contract type, and three adapters. Each is created once per
 * component instance.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.entity.Entity
import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract
import com.zenvevel.nav.mvp.model.ConstructionSuggestionModel
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ConstructionSuggestionModule(private val view: ConstructionSuggestionContract.View) {
    @ActivityScope
    @Provides
    fun provideConstructionSuggestionView(): ConstructionSuggestionContract.View = view

    @ActivityScope
    @Provides
    fun provideConstructionSuggestionModel(model: ConstructionSuggestionModel): ConstructionSuggestionContract.Model = model

    /**
     * This provider and the next both return AdapterSearchResult, but with different type
     * arguments. Dagger therefore treats them as separate bindings, and the inferred return types
     * carry those arguments.
     */
    @ActivityScope
    @Provides
    fun provideAdapterMaterial() = AdapterSearchResult<Entity.UserMaterialE>()

    @ActivityScope
    @Provides
    fun provideAdapterEquipment() = AdapterSearchResult<Entity.UserEquE>()

    @ActivityScope
    @Provides
    fun provideAdapterProgram() = AdapterProgram()
}
