/*
 * Supplies AdapterOrg from MainModule.provideAdapter() and rejects a null result with a
 * NullPointerException through Preconditions.checkNotNull. The instance get() and the static
 * provideAdapter share this behavior; they differ only in where the module comes from.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.ui.adapter.AdapterOrg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideAdapterFactory implements Factory<AdapterOrg> {
  private final MainModule module;

  public MainModule_ProvideAdapterFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Repeated calls reach the module each time, so the module method decides whether one adapter is
   * reused.
   */
  @Override
  public AdapterOrg get() {
    return Preconditions.checkNotNull(
        module.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideAdapterFactory create(MainModule module) {
    return new MainModule_ProvideAdapterFactory(module);
  }

  public static AdapterOrg provideAdapter(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
