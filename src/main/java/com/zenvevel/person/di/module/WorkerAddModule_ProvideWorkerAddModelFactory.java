/*
 * Maps a concrete WorkerAddModel onto the WorkerAddContract.Model binding. get() fetches the model
 * from its provider, passes it to WorkerAddModule.provideWorkerAddModel, and throws a
 * NullPointerException if the module returns null. The static method does the same for a caller
 * holding both objects already.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerAddContract;
import com.zenvevel.person.mvp.model.WorkerAddModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerAddModule_ProvideWorkerAddModelFactory implements Factory<WorkerAddContract.Model> {
  private final WorkerAddModule module;

  private final Provider<WorkerAddModel> modelProvider;

  public WorkerAddModule_ProvideWorkerAddModelFactory(
      WorkerAddModule module, Provider<WorkerAddModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Building the concrete model through the provider happens first, so its own dependencies are
   * resolved before the module method sees it.
   */
  @Override
  public WorkerAddContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideWorkerAddModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkerAddModule_ProvideWorkerAddModelFactory create(
      WorkerAddModule module, Provider<WorkerAddModel> modelProvider) {
    return new WorkerAddModule_ProvideWorkerAddModelFactory(module, modelProvider);
  }

  /**
   * Gives the component a direct path to the module method with a ready model, keeping the same
   * null guard as get().
   */
  public static WorkerAddContract.Model provideWorkerAddModel(
      WorkerAddModule instance, WorkerAddModel model) {
    return Preconditions.checkNotNull(
        instance.provideWorkerAddModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
