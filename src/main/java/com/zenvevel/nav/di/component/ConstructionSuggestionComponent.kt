/*
 * Activity-scoped Dagger component that merges ConstructionSuggestionModule with AppComponent's
 * bindings and injects ConstructionSuggestionActivity. Its scoped objects are cached for as long
 * as this component instance lives.
 */
package com.zenvevel.nav.di.component

import com.zenvevel.nav.di.module.ConstructionSuggestionModule
import com.zenvevel.nav.mvp.ui.activity.ConstructionSuggestionActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(modules = [ConstructionSuggestionModule::class], dependencies = [AppComponent::class])
interface ConstructionSuggestionComponent{
    fun inject(activity: ConstructionSuggestionActivity)
}
