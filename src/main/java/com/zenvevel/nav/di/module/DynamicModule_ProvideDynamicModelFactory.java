/*
 * Produces the DynamicContract.Model by drawing a DynamicModel from the injected provider and
 * passing it through the module's provideDynamicModel. The module and provider set at construction
 * serve every call.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.DynamicContract;
import com.zenvevel.nav.mvp.model.DynamicModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DynamicModule_ProvideDynamicModelFactory implements Factory<DynamicContract.Model> {
  private final DynamicModule module;

  private final Provider<DynamicModel> modelProvider;

  public DynamicModule_ProvideDynamicModelFactory(DynamicModule module,
      Provider<DynamicModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DynamicContract.Model get() {
    // A new provider lookup happens on each call, so instance sharing is up to the provider's
    // scope.
    return provideDynamicModel(module, modelProvider.get());
  }

  public static DynamicModule_ProvideDynamicModelFactory create(DynamicModule module,
      Provider<DynamicModel> modelProvider) {
    return new DynamicModule_ProvideDynamicModelFactory(module, modelProvider);
  }

  public static DynamicContract.Model provideDynamicModel(DynamicModule instance,
      DynamicModel model) {
    // A null result throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideDynamicModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
