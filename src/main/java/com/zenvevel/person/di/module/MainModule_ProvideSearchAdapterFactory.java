/*
 * Supplies AdapterSearch from MainModule.provideSearchAdapter(). Both get() and the static method
 * wrap the call in Preconditions.checkNotNull, so a null return throws immediately. This factory
 * is separate from the AdapterOrg factory even though it reads from the same module type.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.ui.adapter.AdapterSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSearchAdapterFactory implements Factory<AdapterSearch> {
  private final MainModule module;

  public MainModule_ProvideSearchAdapterFactory(MainModule module) {
    this.module = module;
  }

  /**
   * The module method runs on every call; this factory keeps no previous result.
   */
  @Override
  public AdapterSearch get() {
    return Preconditions.checkNotNull(
        module.provideSearchAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideSearchAdapterFactory create(MainModule module) {
    return new MainModule_ProvideSearchAdapterFactory(module);
  }

  public static AdapterSearch provideSearchAdapter(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
