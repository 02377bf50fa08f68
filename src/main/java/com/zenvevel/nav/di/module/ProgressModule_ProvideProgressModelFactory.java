/*
 * Supplies ProgressContract.Model by feeding a ProgressModel from modelProvider into
 * ProgressModule.provideProgressModel. create and the constructor are interchangeable ways to
 * build the factory, and get and the static helper both end in the same non-null check.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ProgressContract;
import com.zenvevel.nav.mvp.model.ProgressModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgressModule_ProvideProgressModelFactory implements Factory<ProgressContract.Model> {
  private final ProgressModule module;

  private final Provider<ProgressModel> modelProvider;

  public ProgressModule_ProvideProgressModelFactory(ProgressModule module,
      Provider<ProgressModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProgressContract.Model get() {
    // The provider is called before the module, and again on each get.
    return provideProgressModel(module, modelProvider.get());
  }

  public static ProgressModule_ProvideProgressModelFactory create(ProgressModule module,
      Provider<ProgressModel> modelProvider) {
    return new ProgressModule_ProvideProgressModelFactory(module, modelProvider);
  }

  public static ProgressContract.Model provideProgressModel(ProgressModule instance,
      ProgressModel model) {
    // A null returned by the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        instance.provideProgressModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
