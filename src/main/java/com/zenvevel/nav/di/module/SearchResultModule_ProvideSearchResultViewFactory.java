/*
 * Supplies the SearchResultContract.View by calling SearchResultModule.provideSearchResultView.
 * The view comes straight from the module, and a null result is turned into a NullPointerException
 * before injection.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchResultContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultModule_ProvideSearchResultViewFactory implements Factory<SearchResultContract.View> {
  private final SearchResultModule module;

  public SearchResultModule_ProvideSearchResultViewFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public SearchResultContract.View get() {
    // The only dependency is the module supplied at construction.
    return provideSearchResultView(module);
  }

  public static SearchResultModule_ProvideSearchResultViewFactory create(
      SearchResultModule module) {
    return new SearchResultModule_ProvideSearchResultViewFactory(module);
  }

  public static SearchResultContract.View provideSearchResultView(SearchResultModule instance) {
    // checkNotNull passes a non-null view through unchanged.
    return Preconditions.checkNotNull(
        instance.provideSearchResultView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
