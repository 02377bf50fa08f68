/*
 * Turns a WorkerDetailModel into the WorkerDetailContract.Model binding. get() takes a
 * WorkerDetailModel from its provider and passes it to
 * WorkerDetailModule.provideWorkerDetailModel. It then rejects a null result with a
 * NullPointerException. The static variant repeats that call and check for a caller that already
 * has the module and the model.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerDetailContract;
import com.zenvevel.person.mvp.model.WorkerDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerDetailModule_ProvideWorkerDetailModelFactory implements Factory<WorkerDetailContract.Model> {
  private final WorkerDetailModule module;

  private final Provider<WorkerDetailModel> modelProvider;

  public WorkerDetailModule_ProvideWorkerDetailModelFactory(
      WorkerDetailModule module, Provider<WorkerDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is queried before the module method runs, so any error while building the
   * concrete model surfaces first.
   */
  @Override
  public WorkerDetailContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideWorkerDetailModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkerDetailModule_ProvideWorkerDetailModelFactory create(
      WorkerDetailModule module, Provider<WorkerDetailModel> modelProvider) {
    return new WorkerDetailModule_ProvideWorkerDetailModelFactory(module, modelProvider);
  }

  /**
   * Lets a component skip the provider and call the module directly with a model it already has,
   * while keeping the null guard.
   */
  public static WorkerDetailContract.Model provideWorkerDetailModel(
      WorkerDetailModule instance, WorkerDetailModel model) {
    return Preconditions.checkNotNull(
        instance.provideWorkerDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
