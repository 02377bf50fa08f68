/*
 * Supplies SceneTunnelContract.Model: get takes a SceneTunnelModel from modelProvider and has
 * SceneTunnelModule.provideSceneTunnelModel turn it into the contract type, failing on null. The
 * module and provider are set once and used by every later get.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SceneTunnelContract;
import com.zenvevel.nav.mvp.model.SceneTunnelModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SceneTunnelModule_ProvideSceneTunnelModelFactory implements Factory<SceneTunnelContract.Model> {
  private final SceneTunnelModule module;

  private final Provider<SceneTunnelModel> modelProvider;

  public SceneTunnelModule_ProvideSceneTunnelModelFactory(SceneTunnelModule module,
      Provider<SceneTunnelModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SceneTunnelContract.Model get() {
    // Both the provider lookup and the module call repeat on each get, and nothing is stored.
    return provideSceneTunnelModel(module, modelProvider.get());
  }

  public static SceneTunnelModule_ProvideSceneTunnelModelFactory create(SceneTunnelModule module,
      Provider<SceneTunnelModel> modelProvider) {
    return new SceneTunnelModule_ProvideSceneTunnelModelFactory(module, modelProvider);
  }

  public static SceneTunnelContract.Model provideSceneTunnelModel(SceneTunnelModule instance,
      SceneTunnelModel model) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideSceneTunnelModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
