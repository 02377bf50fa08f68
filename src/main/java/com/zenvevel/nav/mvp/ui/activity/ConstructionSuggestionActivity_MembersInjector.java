/*
 * Populates a ConstructionSuggestionActivity with its presenter and three adapters. One is a
 * program adapter, and the other two are AdapterSearchResult instances that differ only in element
 * type: one holds Entity.UserEquE items and the other Entity.UserMaterialE items. Providers are
 * captured once at construction, and injectMembers reads each provider once per call and assigns
 * the results in a fixed order.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.presenter.ConstructionSuggestionPresenter;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionSuggestionActivity_MembersInjector implements MembersInjector<ConstructionSuggestionActivity> {
  private final Provider<ConstructionSuggestionPresenter> mPresenterProvider;

  private final Provider<AdapterProgram> adapterProgramProvider;

  /**
   * The equipment and material providers have distinct generic types, so passing them to the
   * constructor in swapped order is a compile error rather than a silent mix-up.
   */
  private final Provider<AdapterSearchResult<Entity.UserEquE>> adapterEquipmentProvider;

  private final Provider<AdapterSearchResult<Entity.UserMaterialE>> adapterMaterialProvider;

  public ConstructionSuggestionActivity_MembersInjector(
      Provider<ConstructionSuggestionPresenter> mPresenterProvider,
      Provider<AdapterProgram> adapterProgramProvider,
      Provider<AdapterSearchResult<Entity.UserEquE>> adapterEquipmentProvider,
      Provider<AdapterSearchResult<Entity.UserMaterialE>> adapterMaterialProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProgramProvider = adapterProgramProvider;
    this.adapterEquipmentProvider = adapterEquipmentProvider;
    this.adapterMaterialProvider = adapterMaterialProvider;
  }

  public static MembersInjector<ConstructionSuggestionActivity> create(
      Provider<ConstructionSuggestionPresenter> mPresenterProvider,
      Provider<AdapterProgram> adapterProgramProvider,
      Provider<AdapterSearchResult<Entity.UserEquE>> adapterEquipmentProvider,
      Provider<AdapterSearchResult<Entity.UserMaterialE>> adapterMaterialProvider) {
    return new ConstructionSuggestionActivity_MembersInjector(mPresenterProvider, adapterProgramProvider, adapterEquipmentProvider, adapterMaterialProvider);
  }

  @Override
  public void injectMembers(ConstructionSuggestionActivity instance) {
    // The presenter goes through the base activity injector's helper, and the three adapters are
    // set by the static methods below. No step reads another's result, so order only decides which
    // provider is asked first. If a get throws, the fields after it are left unassigned.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterProgram(instance, adapterProgramProvider.get());
    injectAdapterEquipment(instance, adapterEquipmentProvider.get());
    injectAdapterMaterial(instance, adapterMaterialProvider.get());
  }

  /**
   * Each static setter writes its argument, null included, straight into the activity field with
   * no check, so it can also be used on its own to replace one adapter.
   */
  public static void injectAdapterProgram(ConstructionSuggestionActivity instance,
      AdapterProgram adapterProgram) {
    instance.adapterProgram = adapterProgram;
  }

  public static void injectAdapterEquipment(ConstructionSuggestionActivity instance,
      AdapterSearchResult<Entity.UserEquE> adapterEquipment) {
    instance.adapterEquipment = adapterEquipment;
  }

  public static void injectAdapterMaterial(ConstructionSuggestionActivity instance,
      AdapterSearchResult<Entity.UserMaterialE> adapterMaterial) {
    instance.adapterMaterial = adapterMaterial;
  }
}
