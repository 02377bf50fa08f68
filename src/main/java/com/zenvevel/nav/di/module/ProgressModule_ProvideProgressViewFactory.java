/*
 * Supplies ProgressContract.View by calling ProgressModule.provideProgressView and refusing a null
 * result.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ProgressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgressModule_ProvideProgressViewFactory implements Factory<ProgressContract.View> {
  private final ProgressModule module;

  public ProgressModule_ProvideProgressViewFactory(ProgressModule module) {
    this.module = module;
  }

  @Override
  public ProgressContract.View get() {
    // Delegating to the static helper lets the direct and factory paths share one null check.
    return provideProgressView(module);
  }

  public static ProgressModule_ProvideProgressViewFactory create(ProgressModule module) {
    return new ProgressModule_ProvideProgressViewFactory(module);
  }

  public static ProgressContract.View provideProgressView(ProgressModule instance) {
    // Fails with NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideProgressView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
