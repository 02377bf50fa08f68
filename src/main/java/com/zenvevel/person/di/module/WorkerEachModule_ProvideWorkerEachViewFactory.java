/*
 * Supplies the WorkerEachContract.View binding from a WorkerEachModule: get delegates to the
 * static provideWorkerEachView, which reads the view from the module's provider method and throws
 * if it is null. No other inputs are needed, so the module in the field is the only state.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerEachContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerEachModule_ProvideWorkerEachViewFactory implements Factory<WorkerEachContract.View> {
  private final WorkerEachModule module;

  public WorkerEachModule_ProvideWorkerEachViewFactory(WorkerEachModule module) {
    this.module = module;
  }

  @Override
  public WorkerEachContract.View get() {
    return provideWorkerEachView(module);
  }

  public static WorkerEachModule_ProvideWorkerEachViewFactory create(WorkerEachModule module) {
    return new WorkerEachModule_ProvideWorkerEachViewFactory(module);
  }

  public static WorkerEachContract.View provideWorkerEachView(WorkerEachModule instance) {
    // A null view from the module ends in a NullPointerException with this message rather than a
    // null binding.
    return Preconditions.checkNotNull(instance.provideWorkerEachView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
