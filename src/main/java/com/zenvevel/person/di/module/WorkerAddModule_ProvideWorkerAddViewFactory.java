/*
 * Supplies WorkerAddContract.View by calling WorkerAddModule.provideWorkerAddView. Both get() and
 * the static method check the result with Preconditions.checkNotNull, so a null view stops
 * injection with a NullPointerException.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerAddContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerAddModule_ProvideWorkerAddViewFactory implements Factory<WorkerAddContract.View> {
  private final WorkerAddModule module;

  public WorkerAddModule_ProvideWorkerAddViewFactory(WorkerAddModule module) {
    this.module = module;
  }

  /**
   * Each call asks the module again; whatever view it returns is handed back as is.
   */
  @Override
  public WorkerAddContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWorkerAddView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkerAddModule_ProvideWorkerAddViewFactory create(WorkerAddModule module) {
    return new WorkerAddModule_ProvideWorkerAddViewFactory(module);
  }

  public static WorkerAddContract.View provideWorkerAddView(WorkerAddModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWorkerAddView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
