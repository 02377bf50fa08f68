/*
 * Supplies an AdapterWorker by calling the WorkerModule's adapterWorker method on each get. The
 * static adapterWorker method does the call and the null check, so callers can obtain the value
 * without a factory instance.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.ui.adapter.AdapterWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerModule_AdapterWorkerFactory implements Factory<AdapterWorker> {
  private final WorkerModule module;

  public WorkerModule_AdapterWorkerFactory(WorkerModule module) {
    this.module = module;
  }

  @Override
  public AdapterWorker get() {
    return adapterWorker(module);
  }

  public static WorkerModule_AdapterWorkerFactory create(WorkerModule module) {
    return new WorkerModule_AdapterWorkerFactory(module);
  }

  public static AdapterWorker adapterWorker(WorkerModule instance) {
    // Throws a NullPointerException with this message if the module returns no adapter.
    return Preconditions.checkNotNull(instance.adapterWorker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
