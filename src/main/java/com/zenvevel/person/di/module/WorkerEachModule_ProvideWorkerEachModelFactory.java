/*
 * Supplies the WorkerEachContract.Model binding by asking a WorkerEachModule to expose a concrete
 * WorkerEachModel as the contract type. get pulls a model from modelProvider and passes it, with
 * the held module, to the static provideWorkerEachModel, which calls the module's provider method
 * and rejects a null result.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerEachContract;
import com.zenvevel.person.mvp.model.WorkerEachModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WorkerEachModule_ProvideWorkerEachModelFactory implements Factory<WorkerEachContract.Model> {
  private final WorkerEachModule module;

  private final Provider<WorkerEachModel> modelProvider;

  public WorkerEachModule_ProvideWorkerEachModelFactory(WorkerEachModule module,
      Provider<WorkerEachModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WorkerEachContract.Model get() {
    // The model is requested from modelProvider on every call, and the module decides which object
    // is returned for it.
    return provideWorkerEachModel(module, modelProvider.get());
  }

  public static WorkerEachModule_ProvideWorkerEachModelFactory create(WorkerEachModule module,
      Provider<WorkerEachModel> modelProvider) {
    return new WorkerEachModule_ProvideWorkerEachModelFactory(module, modelProvider);
  }

  public static WorkerEachContract.Model provideWorkerEachModel(WorkerEachModule instance,
      WorkerEachModel model) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.provideWorkerEachModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
