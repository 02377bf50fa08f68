/*
 * Supplies LabourDetailContract.View from LabourDetailModule.provideLabourDetailView, needing
 * nothing beyond the module itself. Both get() and the static method guard the result with
 * Preconditions.checkNotNull. A module that returns null therefore fails with a
 * NullPointerException at injection time instead of passing null on.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.contract.LabourDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabourDetailModule_ProvideLabourDetailViewFactory implements Factory<LabourDetailContract.View> {
  private final LabourDetailModule module;

  public LabourDetailModule_ProvideLabourDetailViewFactory(LabourDetailModule module) {
    this.module = module;
  }

  /**
   * The module is asked on every call, and the instance it returns is passed through unchanged.
   */
  @Override
  public LabourDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideLabourDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LabourDetailModule_ProvideLabourDetailViewFactory create(LabourDetailModule module) {
    return new LabourDetailModule_ProvideLabourDetailViewFactory(module);
  }

  public static LabourDetailContract.View provideLabourDetailView(LabourDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLabourDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
