/*
 * Supplies the search-result adapter typed to Entity.UserMaterialE by calling
 * SearchNavModule.provideAdapterSearchResultMaterial. Both get() and the static helper go through
 * the null check, so a null from the module fails right here and never reaches an injection site.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavModule_ProvideAdapterSearchResultMaterialFactory implements Factory<AdapterSearchResult<Entity.UserMaterialE>> {
  private final SearchNavModule module;

  public SearchNavModule_ProvideAdapterSearchResultMaterialFactory(SearchNavModule module) {
    this.module = module;
  }

  @Override
  public AdapterSearchResult<Entity.UserMaterialE> get() {
    // Every call asks the module again; nothing is cached in this factory.
    return provideAdapterSearchResultMaterial(module);
  }

  public static SearchNavModule_ProvideAdapterSearchResultMaterialFactory create(
      SearchNavModule module) {
    return new SearchNavModule_ProvideAdapterSearchResultMaterialFactory(module);
  }

  public static AdapterSearchResult<Entity.UserMaterialE> provideAdapterSearchResultMaterial(
      SearchNavModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with the quoted message if the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideAdapterSearchResultMaterial(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
