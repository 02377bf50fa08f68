/*
 * Supplies AdapterFileList from WorkerDetailModule.adapterFileList(). It throws a
 * NullPointerException with a fixed message when the module yields null. get() reads the stored
 * module, while the static adapterFileList method applies the same call and check to a module
 * passed in.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.common.base.AdapterFileList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkerDetailModule_AdapterFileListFactory implements Factory<AdapterFileList> {
  private final WorkerDetailModule module;

  public WorkerDetailModule_AdapterFileListFactory(WorkerDetailModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so every call reaches the module method.
   */
  @Override
  public AdapterFileList get() {
    return Preconditions.checkNotNull(
        module.adapterFileList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WorkerDetailModule_AdapterFileListFactory create(WorkerDetailModule module) {
    return new WorkerDetailModule_AdapterFileListFactory(module);
  }

  public static AdapterFileList adapterFileList(WorkerDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.adapterFileList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
