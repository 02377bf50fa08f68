/*
 * Supplies the WorkerContract.View binding by calling the held WorkerModule's provideWorkerView
 * through the static provideWorkerView, which turns a null result into an exception. create and
 * the constructor both just capture the module.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerModule_ProvideWorkerViewFactory implements Factory<WorkerContract.View> {
  private final WorkerModule module;

  public WorkerModule_ProvideWorkerViewFactory(WorkerModule module) {
    this.module = module;
  }

  @Override
  public WorkerContract.View get() {
    return provideWorkerView(module);
  }

  public static WorkerModule_ProvideWorkerViewFactory create(WorkerModule module) {
    return new WorkerModule_ProvideWorkerViewFactory(module);
  }

  public static WorkerContract.View provideWorkerView(WorkerModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWorkerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
