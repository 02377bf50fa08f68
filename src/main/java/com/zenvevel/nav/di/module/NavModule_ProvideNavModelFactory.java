/*
 * Supplies NavContract.Model by handing a NavModel taken from modelProvider to
 * NavModule.provideNavModel and rejecting a null result. The instance get, create and the static
 * helper all lead to that one module call.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.NavContract;
import com.zenvevel.nav.mvp.model.NavModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavModule_ProvideNavModelFactory implements Factory<NavContract.Model> {
  private final NavModule module;

  private final Provider<NavModel> modelProvider;

  public NavModule_ProvideNavModelFactory(NavModule module, Provider<NavModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public NavContract.Model get() {
    // Nothing is cached here, so each call asks modelProvider again and reruns the module method.
    return provideNavModel(module, modelProvider.get());
  }

  public static NavModule_ProvideNavModelFactory create(NavModule module,
      Provider<NavModel> modelProvider) {
    return new NavModule_ProvideNavModelFactory(module, modelProvider);
  }

  public static NavContract.Model provideNavModel(NavModule instance, NavModel model) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideNavModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
