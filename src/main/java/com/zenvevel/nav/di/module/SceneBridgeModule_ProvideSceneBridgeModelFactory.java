/*
 * Supplies SceneBridgeContract.Model by passing a SceneBridgeModel from modelProvider to
 * SceneBridgeModule.provideSceneBridgeModel. The instance get, create and the static helper all
 * end in that module call, which must not return null.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SceneBridgeContract;
import com.zenvevel.nav.mvp.model.SceneBridgeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SceneBridgeModule_ProvideSceneBridgeModelFactory implements Factory<SceneBridgeContract.Model> {
  private final SceneBridgeModule module;

  private final Provider<SceneBridgeModel> modelProvider;

  public SceneBridgeModule_ProvideSceneBridgeModelFactory(SceneBridgeModule module,
      Provider<SceneBridgeModel> modelProvider) {
    this.module = module;
    // The provider is stored here, not resolved; it is asked for a model only when get runs.
    this.modelProvider = modelProvider;
  }

  @Override
  public SceneBridgeContract.Model get() {
    // The provider is called on every get, before the module, and no result is cached.
    return provideSceneBridgeModel(module, modelProvider.get());
  }

  public static SceneBridgeModule_ProvideSceneBridgeModelFactory create(SceneBridgeModule module,
      Provider<SceneBridgeModel> modelProvider) {
    return new SceneBridgeModule_ProvideSceneBridgeModelFactory(module, modelProvider);
  }

  public static SceneBridgeContract.Model provideSceneBridgeModel(SceneBridgeModule instance,
      SceneBridgeModel model) {
    return Preconditions.checkNotNull(
        instance.provideSceneBridgeModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
