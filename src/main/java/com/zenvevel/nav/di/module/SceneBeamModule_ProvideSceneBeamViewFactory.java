/*
 * Supplies SceneBeamContract.View by calling SceneBeamModule.provideSceneBeamView on the stored
 * module and throwing NullPointerException if it returns null.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SceneBeamContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneBeamModule_ProvideSceneBeamViewFactory implements Factory<SceneBeamContract.View> {
  private final SceneBeamModule module;

  public SceneBeamModule_ProvideSceneBeamViewFactory(SceneBeamModule module) {
    this.module = module;
  }

  @Override
  public SceneBeamContract.View get() {
    // Each call reruns the module method, and the factory keeps no result.
    return provideSceneBeamView(module);
  }

  public static SceneBeamModule_ProvideSceneBeamViewFactory create(SceneBeamModule module) {
    return new SceneBeamModule_ProvideSceneBeamViewFactory(module);
  }

  public static SceneBeamContract.View provideSceneBeamView(SceneBeamModule instance) {
    // The static form lets a caller that holds a module skip the factory and keep the same null
    // check.
    return Preconditions.checkNotNull(
        instance.provideSceneBeamView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
