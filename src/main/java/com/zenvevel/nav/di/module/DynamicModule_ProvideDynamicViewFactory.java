/*
 * Supplies the DynamicContract.View held by DynamicModule. Each get() delegates to the static
 * provideDynamicView, which calls the module again.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.DynamicContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DynamicModule_ProvideDynamicViewFactory implements Factory<DynamicContract.View> {
  private final DynamicModule module;

  public DynamicModule_ProvideDynamicViewFactory(DynamicModule module) {
    this.module = module;
  }

  @Override
  public DynamicContract.View get() {
    return provideDynamicView(module);
  }

  public static DynamicModule_ProvideDynamicViewFactory create(DynamicModule module) {
    return new DynamicModule_ProvideDynamicViewFactory(module);
  }

  public static DynamicContract.View provideDynamicView(DynamicModule instance) {
    // A null view from the module makes this throw NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideDynamicView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
