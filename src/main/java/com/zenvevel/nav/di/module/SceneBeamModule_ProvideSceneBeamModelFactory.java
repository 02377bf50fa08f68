/*
 * Supplies SceneBeamContract.Model: each get takes a SceneBeamModel from modelProvider, hands it
 * to SceneBeamModule.provideSceneBeamModel and passes the result through a non-null check. The
 * module and provider are fixed at construction and shared by every later call.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SceneBeamContract;
import com.zenvevel.nav.mvp.model.SceneBeamModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SceneBeamModule_ProvideSceneBeamModelFactory implements Factory<SceneBeamContract.Model> {
  private final SceneBeamModule module;

  private final Provider<SceneBeamModel> modelProvider;

  public SceneBeamModule_ProvideSceneBeamModelFactory(SceneBeamModule module,
      Provider<SceneBeamModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SceneBeamContract.Model get() {
    // Nothing is cached, so repeated calls repeat both the provider lookup and the module call.
    return provideSceneBeamModel(module, modelProvider.get());
  }

  public static SceneBeamModule_ProvideSceneBeamModelFactory create(SceneBeamModule module,
      Provider<SceneBeamModel> modelProvider) {
    return new SceneBeamModule_ProvideSceneBeamModelFactory(module, modelProvider);
  }

  public static SceneBeamContract.Model provideSceneBeamModel(SceneBeamModule instance,
      SceneBeamModel model) {
    // A null from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSceneBeamModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
