/*
 * Supplies the SearchNavContract.View by calling SearchNavModule.provideSearchNavView, so the view
 * instance is whatever the module holds or creates. A null result is rejected with
 * NullPointerException before it can be injected.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchNavContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavModule_ProvideSearchNavViewFactory implements Factory<SearchNavContract.View> {
  private final SearchNavModule module;

  public SearchNavModule_ProvideSearchNavViewFactory(SearchNavModule module) {
    this.module = module;
  }

  @Override
  public SearchNavContract.View get() {
    // This factory needs no other providers, only the module passed in at construction.
    return provideSearchNavView(module);
  }

  public static SearchNavModule_ProvideSearchNavViewFactory create(SearchNavModule module) {
    return new SearchNavModule_ProvideSearchNavViewFactory(module);
  }

  public static SearchNavContract.View provideSearchNavView(SearchNavModule instance) {
    // checkNotNull returns the value unchanged when it is non-null.
    return Preconditions.checkNotNull(
        instance.provideSearchNavView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
