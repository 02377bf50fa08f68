/*
 * Produces the CavePersonContract.Model by taking a CavePersonModel from the injected provider and
 * passing it through the module's provideCavePersonModel. The module and provider fixed at
 * construction are used on every get().
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.CavePersonContract;
import com.zenvevel.nav.mvp.model.CavePersonModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CavePersonModule_ProvideCavePersonModelFactory implements Factory<CavePersonContract.Model> {
  private final CavePersonModule module;

  private final Provider<CavePersonModel> modelProvider;

  public CavePersonModule_ProvideCavePersonModelFactory(CavePersonModule module,
      Provider<CavePersonModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CavePersonContract.Model get() {
    // The provider is queried on each call, so whether the same model object comes back depends on
    // how that provider is scoped.
    return provideCavePersonModel(module, modelProvider.get());
  }

  public static CavePersonModule_ProvideCavePersonModelFactory create(CavePersonModule module,
      Provider<CavePersonModel> modelProvider) {
    return new CavePersonModule_ProvideCavePersonModelFactory(module, modelProvider);
  }

  public static CavePersonContract.Model provideCavePersonModel(CavePersonModule instance,
      CavePersonModel model) {
    // A null result from the module throws NullPointerException carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideCavePersonModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
