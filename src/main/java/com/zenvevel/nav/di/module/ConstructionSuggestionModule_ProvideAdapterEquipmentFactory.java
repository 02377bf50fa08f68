/*
 * Supplies the search-result adapter for Entity.UserEquE items from ConstructionSuggestionModule.
 * get() and the static provideAdapterEquipment both end in the same module call; get() uses the
 * module held since construction.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstructionSuggestionModule_ProvideAdapterEquipmentFactory implements Factory<AdapterSearchResult<Entity.UserEquE>> {
  private final ConstructionSuggestionModule module;

  public ConstructionSuggestionModule_ProvideAdapterEquipmentFactory(
      ConstructionSuggestionModule module) {
    this.module = module;
  }

  @Override
  public AdapterSearchResult<Entity.UserEquE> get() {
    return provideAdapterEquipment(module);
  }

  public static ConstructionSuggestionModule_ProvideAdapterEquipmentFactory create(
      ConstructionSuggestionModule module) {
    return new ConstructionSuggestionModule_ProvideAdapterEquipmentFactory(module);
  }

  public static AdapterSearchResult<Entity.UserEquE> provideAdapterEquipment(
      ConstructionSuggestionModule instance) {
    // A null adapter from the module is turned into a NullPointerException with this message
    // rather than returned.
    return Preconditions.checkNotNull(instance.provideAdapterEquipment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
