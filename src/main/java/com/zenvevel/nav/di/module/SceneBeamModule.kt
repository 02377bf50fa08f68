/*
 * Supplies SceneBeamComponent's activity-scoped bindings. The view comes from the constructor, and
 * SceneBeamModel is bound as the SceneBeamContract.Model interface.
 */
package com.zenvevel.nav.di.module

import com.zenvevel.nav.mvp.contract.SceneBeamContract
import com.zenvevel.nav.mvp.model.SceneBeamModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class SceneBeamModule(private val view: SceneBeamContract.View) {
    @ActivityScope
    @Provides
    fun provideSceneBeamView(): SceneBeamContract.View = view

    @ActivityScope
    @Provides
    fun provideSceneBeamModel(model: SceneBeamModel): SceneBeamContract.Model = model
}
