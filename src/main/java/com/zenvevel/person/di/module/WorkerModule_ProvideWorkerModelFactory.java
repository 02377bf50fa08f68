/*
 * Supplies the WorkerContract.Model binding: get obtains a WorkerModel from modelProvider and
 * passes it, with the held WorkerModule, to the static provideWorkerModel, which asks the module
 * to expose it as the contract type. The provider is read only when get runs, so the model is not
 * built before it is asked for.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerContract;
import com.zenvevel.person.mvp.model.WorkerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerModule_ProvideWorkerModelFactory implements Factory<WorkerContract.Model> {
  private final WorkerModule module;

  private final Provider<WorkerModel> modelProvider;

  public WorkerModule_ProvideWorkerModelFactory(WorkerModule module,
      Provider<WorkerModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WorkerContract.Model get() {
    // modelProvider.get runs before the module call, so any failure while building the WorkerModel
    // surfaces here before the module is consulted.
    return provideWorkerModel(module, modelProvider.get());
  }

  public static WorkerModule_ProvideWorkerModelFactory create(WorkerModule module,
      Provider<WorkerModel> modelProvider) {
    return new WorkerModule_ProvideWorkerModelFactory(module, modelProvider);
  }

  public static WorkerContract.Model provideWorkerModel(WorkerModule instance, WorkerModel model) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWorkerModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
