/*
 * Supplies SceneTunnelContract.View by calling SceneTunnelModule.provideSceneTunnelView on the
 * module given at construction, rejecting a null result.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SceneTunnelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneTunnelModule_ProvideSceneTunnelViewFactory implements Factory<SceneTunnelContract.View> {
  private final SceneTunnelModule module;

  public SceneTunnelModule_ProvideSceneTunnelViewFactory(SceneTunnelModule module) {
    this.module = module;
  }

  @Override
  public SceneTunnelContract.View get() {
    // Each get calls the module again, and the factory holds no view.
    return provideSceneTunnelView(module);
  }

  public static SceneTunnelModule_ProvideSceneTunnelViewFactory create(SceneTunnelModule module) {
    return new SceneTunnelModule_ProvideSceneTunnelViewFactory(module);
  }

  public static SceneTunnelContract.View provideSceneTunnelView(SceneTunnelModule instance) {
    // Throws NullPointerException with this message when the module returns null, so get never
    // yields null.
    return Preconditions.checkNotNull(
        instance.provideSceneTunnelView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
