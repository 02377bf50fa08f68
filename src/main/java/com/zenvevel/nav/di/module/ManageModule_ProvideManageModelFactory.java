/*
 * Produces the ManageContract.Model by taking a ManageModel from the injected provider and passing
 * it to the module's provideManageModel. The module and provider set at construction are reused on
 * every get().
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ManageContract;
import com.zenvevel.nav.mvp.model.ManageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageModule_ProvideManageModelFactory implements Factory<ManageContract.Model> {
  private final ManageModule module;

  private final Provider<ManageModel> modelProvider;

  public ManageModule_ProvideManageModelFactory(ManageModule module,
      Provider<ManageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ManageContract.Model get() {
    // The provider is asked on every call, so whether one model object is shared depends on its
    // scope.
    return provideManageModel(module, modelProvider.get());
  }

  public static ManageModule_ProvideManageModelFactory create(ManageModule module,
      Provider<ManageModel> modelProvider) {
    return new ManageModule_ProvideManageModelFactory(module, modelProvider);
  }

  public static ManageContract.Model provideManageModel(ManageModule instance, ManageModel model) {
    // A null model from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideManageModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
