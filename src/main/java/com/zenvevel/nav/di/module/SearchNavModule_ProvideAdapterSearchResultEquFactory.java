/*
 * Supplies an AdapterSearchResult typed to Entity.UserEquE by calling
 * SearchNavModule.provideAdapterSearchResultEqu and rejecting a null result.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavModule_ProvideAdapterSearchResultEquFactory implements Factory<AdapterSearchResult<Entity.UserEquE>> {
  private final SearchNavModule module;

  public SearchNavModule_ProvideAdapterSearchResultEquFactory(SearchNavModule module) {
    this.module = module;
  }

  @Override
  public AdapterSearchResult<Entity.UserEquE> get() {
    // Each get calls the module again, and the factory keeps no adapter.
    return provideAdapterSearchResultEqu(module);
  }

  public static SearchNavModule_ProvideAdapterSearchResultEquFactory create(SearchNavModule module) {
    return new SearchNavModule_ProvideAdapterSearchResultEquFactory(module);
  }

  public static AdapterSearchResult<Entity.UserEquE> provideAdapterSearchResultEqu(SearchNavModule instance) {
    // The element type Entity.UserEquE is fixed by the module's return type, and a null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideAdapterSearchResultEqu(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
