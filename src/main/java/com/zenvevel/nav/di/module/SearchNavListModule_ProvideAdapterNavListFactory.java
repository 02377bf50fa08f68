/*
 * Supplies an AdapterNavList by calling SearchNavListModule.provideAdapterNavList on the stored
 * module and throwing if it returns null.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.ui.adapter.AdapterNavList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavListModule_ProvideAdapterNavListFactory implements Factory<AdapterNavList> {
  private final SearchNavListModule module;

  public SearchNavListModule_ProvideAdapterNavListFactory(SearchNavListModule module) {
    this.module = module;
  }

  @Override
  public AdapterNavList get() {
    // Each get calls the module again, and no adapter is held here.
    return provideAdapterNavList(module);
  }

  public static SearchNavListModule_ProvideAdapterNavListFactory create(SearchNavListModule module) {
    return new SearchNavListModule_ProvideAdapterNavListFactory(module);
  }

  public static AdapterNavList provideAdapterNavList(SearchNavListModule instance) {
    // A NullPointerException with this message is thrown when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideAdapterNavList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
