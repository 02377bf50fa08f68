/*
 * Turns a LabourDetailModel into the LabourDetailContract.Model binding. get() first pulls a
 * LabourDetailModel from its provider and passes it to the module's provideLabourDetailModel. If
 * that method returns null, get() throws a NullPointerException. The static method makes the same
 * call and check for a caller that already holds both the module and the model.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.LabourDetailContract;
import com.zenvevel.person.mvp.model.LabourDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LabourDetailModule_ProvideLabourDetailModelFactory implements Factory<LabourDetailContract.Model> {
  private final LabourDetailModule module;

  private final Provider<LabourDetailModel> modelProvider;

  public LabourDetailModule_ProvideLabourDetailModelFactory(
      LabourDetailModule module, Provider<LabourDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The concrete model is fetched before the module method runs, so an error while building it
   * appears here before provideLabourDetailModel is entered.
   */
  @Override
  public LabourDetailContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideLabourDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LabourDetailModule_ProvideLabourDetailModelFactory create(
      LabourDetailModule module, Provider<LabourDetailModel> modelProvider) {
    return new LabourDetailModule_ProvideLabourDetailModelFactory(module, modelProvider);
  }

  /**
   * Lets a component call the module directly with a model it already has, skipping the provider
   * while keeping the null check.
   */
  public static LabourDetailContract.Model provideLabourDetailModel(
      LabourDetailModule instance, LabourDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideLabourDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
