/*
 * Supplies the search-result adapter typed to Entity.UserLabourE by calling
 * SearchNavModule.provideAdapterSearchResultLabour. Both get() and the static helper go through
 * the null check, so a null from the module fails right here and never reaches an injection site.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavModule_ProvideAdapterSearchResultLabourFactory implements Factory<AdapterSearchResult<Entity.UserLabourE>> {
  private final SearchNavModule module;

  public SearchNavModule_ProvideAdapterSearchResultLabourFactory(SearchNavModule module) {
    this.module = module;
  }

  @Override
  public AdapterSearchResult<Entity.UserLabourE> get() {
    // Every call asks the module again; nothing is cached in this factory.
    return provideAdapterSearchResultLabour(module);
  }

  public static SearchNavModule_ProvideAdapterSearchResultLabourFactory create(
      SearchNavModule module) {
    return new SearchNavModule_ProvideAdapterSearchResultLabourFactory(module);
  }

  public static AdapterSearchResult<Entity.UserLabourE> provideAdapterSearchResultLabour(
      SearchNavModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with the quoted message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideAdapterSearchResultLabour(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
