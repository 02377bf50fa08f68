/*
 * Produces the GisLandContract.Model by taking a GisLandModel from the injected provider and
 * feeding it to the module's provideGisLandModel. The module and provider from construction are
 * reused on every get().
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.GisLandContract;
import com.zenvevel.nav.mvp.model.GisLandModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GisLandModule_ProvideGisLandModelFactory implements Factory<GisLandContract.Model> {
  private final GisLandModule module;

  private final Provider<GisLandModel> modelProvider;

  public GisLandModule_ProvideGisLandModelFactory(GisLandModule module,
      Provider<GisLandModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public GisLandContract.Model get() {
    // The provider is consulted on each call, so whether the model is shared depends on its scope.
    return provideGisLandModel(module, modelProvider.get());
  }

  public static GisLandModule_ProvideGisLandModelFactory create(GisLandModule module,
      Provider<GisLandModel> modelProvider) {
    return new GisLandModule_ProvideGisLandModelFactory(module, modelProvider);
  }

  public static GisLandContract.Model provideGisLandModel(GisLandModule instance,
      GisLandModel model) {
    // The module's result is checked: null throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGisLandModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
