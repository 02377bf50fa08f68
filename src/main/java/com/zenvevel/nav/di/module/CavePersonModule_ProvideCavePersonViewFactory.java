/*
 * Supplies the CavePersonContract.View held by CavePersonModule. It needs no inputs beyond the
 * module, and each get() repeats the module call.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.CavePersonContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CavePersonModule_ProvideCavePersonViewFactory implements Factory<CavePersonContract.View> {
  private final CavePersonModule module;

  public CavePersonModule_ProvideCavePersonViewFactory(CavePersonModule module) {
    this.module = module;
  }

  @Override
  public CavePersonContract.View get() {
    return provideCavePersonView(module);
  }

  public static CavePersonModule_ProvideCavePersonViewFactory create(CavePersonModule module) {
    return new CavePersonModule_ProvideCavePersonViewFactory(module);
  }

  public static CavePersonContract.View provideCavePersonView(CavePersonModule instance) {
    // The module must not return null here; if it does, a NullPointerException with this message
    // is thrown.
    return Preconditions.checkNotNull(instance.provideCavePersonView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
