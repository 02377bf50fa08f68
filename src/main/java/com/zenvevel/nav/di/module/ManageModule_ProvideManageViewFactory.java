/*
 * Supplies the ManageContract.View from ManageModule. get() forwards the stored module to the
 * static provideManageView, which calls it again each time.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ManageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManageModule_ProvideManageViewFactory implements Factory<ManageContract.View> {
  private final ManageModule module;

  public ManageModule_ProvideManageViewFactory(ManageModule module) {
    this.module = module;
  }

  @Override
  public ManageContract.View get() {
    return provideManageView(module);
  }

  public static ManageModule_ProvideManageViewFactory create(ManageModule module) {
    return new ManageModule_ProvideManageViewFactory(module);
  }

  public static ManageContract.View provideManageView(ManageModule instance) {
    // The module must not yield null; checkNotNull throws NullPointerException with this message
    // if it does.
    return Preconditions.checkNotNull(instance.provideManageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
