/*
 * Supplies WorkerDetailContract.View from WorkerDetailModule.provideWorkerDetailView and needs
 * nothing but the module. get() and the static method both apply Preconditions.checkNotNull, so a
 * module returning null fails with a NullPointerException during injection.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.WorkerDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerDetailModule_ProvideWorkerDetailViewFactory implements Factory<WorkerDetailContract.View> {
  private final WorkerDetailModule module;

  public WorkerDetailModule_ProvideWorkerDetailViewFactory(WorkerDetailModule module) {
    this.module = module;
  }

  /**
   * The module is consulted on every call, and its result is returned unchanged once it passes the
   * null check.
   */
  @Override
  public WorkerDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWorkerDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkerDetailModule_ProvideWorkerDetailViewFactory create(
      WorkerDetailModule module) {
    return new WorkerDetailModule_ProvideWorkerDetailViewFactory(module);
  }

  public static WorkerDetailContract.View provideWorkerDetailView(WorkerDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideWorkerDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
