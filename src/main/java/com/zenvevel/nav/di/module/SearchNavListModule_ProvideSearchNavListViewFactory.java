/*
 * Supplies SearchNavListContract.View by calling SearchNavListModule.provideSearchNavListView on
 * the module given at construction and rejecting a null result.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchNavListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavListModule_ProvideSearchNavListViewFactory implements Factory<SearchNavListContract.View> {
  private final SearchNavListModule module;

  public SearchNavListModule_ProvideSearchNavListViewFactory(SearchNavListModule module) {
    this.module = module;
  }

  @Override
  public SearchNavListContract.View get() {
    // Routing through the static helper gives the factory and direct callers one shared null
    // check.
    return provideSearchNavListView(module);
  }

  public static SearchNavListModule_ProvideSearchNavListViewFactory create(
      SearchNavListModule module) {
    return new SearchNavListModule_ProvideSearchNavListViewFactory(module);
  }

  public static SearchNavListContract.View provideSearchNavListView(SearchNavListModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideSearchNavListView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
