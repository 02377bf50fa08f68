/*
 * Builds the ToEvaluateContract.Model binding. get() takes a ToEvaluateModel from modelProvider
 * and passes it to ToEvaluateModule.provideToEvaluateModel, which decides the Model actually
 * returned. That return value is null-checked before it leaves the factory.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ToEvaluateContract;
import com.zenvevel.nav.mvp.model.ToEvaluateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToEvaluateModule_ProvideToEvaluateModelFactory implements Factory<ToEvaluateContract.Model> {
  private final ToEvaluateModule module;

  /**
   * The provider is queried on each get(), so how often a new ToEvaluateModel is built depends on
   * its scoping.
   */
  private final Provider<ToEvaluateModel> modelProvider;

  public ToEvaluateModule_ProvideToEvaluateModelFactory(
      ToEvaluateModule module, Provider<ToEvaluateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ToEvaluateContract.Model get() {
    // The provider runs before the module method because it supplies the method's argument.
    return provideToEvaluateModel(module, modelProvider.get());
  }

  public static ToEvaluateModule_ProvideToEvaluateModelFactory create(
      ToEvaluateModule module, Provider<ToEvaluateModel> modelProvider) {
    return new ToEvaluateModule_ProvideToEvaluateModelFactory(module, modelProvider);
  }

  public static ToEvaluateContract.Model provideToEvaluateModel(
      ToEvaluateModule instance, ToEvaluateModel model) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideToEvaluateModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
