/*
 * Supplies NavContract.View by calling NavModule.provideNavView on the stored module and throwing
 * on a null result, with no other inputs needed.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.NavContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavModule_ProvideNavViewFactory implements Factory<NavContract.View> {
  private final NavModule module;

  public NavModule_ProvideNavViewFactory(NavModule module) {
    this.module = module;
  }

  @Override
  public NavContract.View get() {
    // Each call reruns the module method, and this factory holds no instance.
    return provideNavView(module);
  }

  public static NavModule_ProvideNavViewFactory create(NavModule module) {
    return new NavModule_ProvideNavViewFactory(module);
  }

  public static NavContract.View provideNavView(NavModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNavView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
