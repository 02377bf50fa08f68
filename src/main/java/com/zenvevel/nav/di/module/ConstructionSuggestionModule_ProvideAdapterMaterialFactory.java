/*
 * Supplies the search-result adapter for Entity.UserMaterialE items from
 * ConstructionSuggestionModule. get() forwards the module it was built with to the static
 * provideAdapterMaterial, which asks the module again on every call.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstructionSuggestionModule_ProvideAdapterMaterialFactory implements Factory<AdapterSearchResult<Entity.UserMaterialE>> {
  private final ConstructionSuggestionModule module;

  public ConstructionSuggestionModule_ProvideAdapterMaterialFactory(
      ConstructionSuggestionModule module) {
    this.module = module;
  }

  @Override
  public AdapterSearchResult<Entity.UserMaterialE> get() {
    return provideAdapterMaterial(module);
  }

  public static ConstructionSuggestionModule_ProvideAdapterMaterialFactory create(
      ConstructionSuggestionModule module) {
    return new ConstructionSuggestionModule_ProvideAdapterMaterialFactory(module);
  }

  public static AdapterSearchResult<Entity.UserMaterialE> provideAdapterMaterial(
      ConstructionSuggestionModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideAdapterMaterial(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
