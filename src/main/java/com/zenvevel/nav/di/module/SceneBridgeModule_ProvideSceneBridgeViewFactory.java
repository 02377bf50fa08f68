/*
 * Supplies SceneBridgeContract.View through SceneBridgeModule.provideSceneBridgeView, which takes
 * no arguments, and turns a null return into a NullPointerException.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SceneBridgeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SceneBridgeModule_ProvideSceneBridgeViewFactory implements Factory<SceneBridgeContract.View> {
  private final SceneBridgeModule module;

  public SceneBridgeModule_ProvideSceneBridgeViewFactory(SceneBridgeModule module) {
    this.module = module;
  }

  @Override
  public SceneBridgeContract.View get() {
    // Routing through the static helper keeps one null check for both call paths.
    return provideSceneBridgeView(module);
  }

  public static SceneBridgeModule_ProvideSceneBridgeViewFactory create(SceneBridgeModule module) {
    return new SceneBridgeModule_ProvideSceneBridgeViewFactory(module);
  }

  public static SceneBridgeContract.View provideSceneBridgeView(SceneBridgeModule instance) {
    // A null from the module throws here with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideSceneBridgeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
