/*
 * Supplies SearchNavDetailContract.View through SearchNavDetailModule.provideSearchNavDetailView,
 * which takes no arguments, and rejects a null return with a NullPointerException.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchNavDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavDetailModule_ProvideSearchNavDetailViewFactory implements Factory<SearchNavDetailContract.View> {
  private final SearchNavDetailModule module;

  public SearchNavDetailModule_ProvideSearchNavDetailViewFactory(SearchNavDetailModule module) {
    this.module = module;
  }

  @Override
  public SearchNavDetailContract.View get() {
    // Each call reruns the module method, and the factory holds no view between calls.
    return provideSearchNavDetailView(module);
  }

  public static SearchNavDetailModule_ProvideSearchNavDetailViewFactory create(
      SearchNavDetailModule module) {
    return new SearchNavDetailModule_ProvideSearchNavDetailViewFactory(module);
  }

  public static SearchNavDetailContract.View provideSearchNavDetailView(
      SearchNavDetailModule instance) {
    // The static form lets code with a module skip the factory while keeping the same non-null
    // guarantee.
    return Preconditions.checkNotNull(
        instance.provideSearchNavDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
