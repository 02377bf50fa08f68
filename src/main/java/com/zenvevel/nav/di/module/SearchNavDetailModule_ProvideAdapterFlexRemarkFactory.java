/*
 * Supplies an AdapterFlexRemark by calling SearchNavDetailModule.provideAdapterFlexRemark and
 * rejecting a null result, with no dependency beyond the module.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.ui.adapter.AdapterFlexRemark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavDetailModule_ProvideAdapterFlexRemarkFactory implements Factory<AdapterFlexRemark> {
  private final SearchNavDetailModule module;

  public SearchNavDetailModule_ProvideAdapterFlexRemarkFactory(SearchNavDetailModule module) {
    this.module = module;
  }

  @Override
  public AdapterFlexRemark get() {
    // No adapter is kept here, so whether repeated calls share one depends wholly on the module
    // method.
    return provideAdapterFlexRemark(module);
  }

  public static SearchNavDetailModule_ProvideAdapterFlexRemarkFactory create(
      SearchNavDetailModule module) {
    return new SearchNavDetailModule_ProvideAdapterFlexRemarkFactory(module);
  }

  public static AdapterFlexRemark provideAdapterFlexRemark(SearchNavDetailModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAdapterFlexRemark(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
