/*
 * Populates a SearchNavActivity with a presenter and three result adapters, one each for
 * Entity.UserLabourE, Entity.UserMaterialE and Entity.UserEquE items. Four providers are stored at
 * construction. Each injectMembers call reads each provider once and writes the results in this
 * order: presenter, labour, material, then equipment.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.entity.Entity;
import com.zenvevel.nav.mvp.presenter.SearchNavPresenter;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchResult;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNavActivity_MembersInjector implements MembersInjector<SearchNavActivity> {
  private final Provider<SearchNavPresenter> mPresenterProvider;

  /**
   * The three adapter providers share the AdapterSearchResult class and differ only in type
   * argument, which keeps them from being mixed up at compile time.
   */
  private final Provider<AdapterSearchResult<Entity.UserLabourE>> adapterSearchResultLabourProvider;

  private final Provider<AdapterSearchResult<Entity.UserMaterialE>> adapterSearchResultMaterialProvider;

  private final Provider<AdapterSearchResult<Entity.UserEquE>> adapterSearchResultEquProvider;

  /**
   * Parameter order here and in create is presenter, labour, material, equipment, and each
   * argument must match its field's generic type.
   */
  public SearchNavActivity_MembersInjector(Provider<SearchNavPresenter> mPresenterProvider,
      Provider<AdapterSearchResult<Entity.UserLabourE>> adapterSearchResultLabourProvider,
      Provider<AdapterSearchResult<Entity.UserMaterialE>> adapterSearchResultMaterialProvider,
      Provider<AdapterSearchResult<Entity.UserEquE>> adapterSearchResultEquProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterSearchResultLabourProvider = adapterSearchResultLabourProvider;
    this.adapterSearchResultMaterialProvider = adapterSearchResultMaterialProvider;
    this.adapterSearchResultEquProvider = adapterSearchResultEquProvider;
  }

  public static MembersInjector<SearchNavActivity> create(
      Provider<SearchNavPresenter> mPresenterProvider,
      Provider<AdapterSearchResult<Entity.UserLabourE>> adapterSearchResultLabourProvider,
      Provider<AdapterSearchResult<Entity.UserMaterialE>> adapterSearchResultMaterialProvider,
      Provider<AdapterSearchResult<Entity.UserEquE>> adapterSearchResultEquProvider) {
    return new SearchNavActivity_MembersInjector(mPresenterProvider, adapterSearchResultLabourProvider, adapterSearchResultMaterialProvider, adapterSearchResultEquProvider);
  }

  @Override
  public void injectMembers(SearchNavActivity instance) {
    // If any provider throws, the fields after it are not written. For example, a failure in the
    // material provider leaves the equipment adapter untouched.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterSearchResultLabour(instance, adapterSearchResultLabourProvider.get());
    injectAdapterSearchResultMaterial(instance, adapterSearchResultMaterialProvider.get());
    injectAdapterSearchResultEqu(instance, adapterSearchResultEquProvider.get());
  }

  /**
   * Each static setter writes its argument straight to the activity field, so that field must not
   * be private. A null argument is written as given.
   */
  public static void injectAdapterSearchResultLabour(SearchNavActivity instance,
      AdapterSearchResult<Entity.UserLabourE> adapterSearchResultLabour) {
    instance.adapterSearchResultLabour = adapterSearchResultLabour;
  }

  public static void injectAdapterSearchResultMaterial(SearchNavActivity instance,
      AdapterSearchResult<Entity.UserMaterialE> adapterSearchResultMaterial) {
    instance.adapterSearchResultMaterial = adapterSearchResultMaterial;
  }

  public static void injectAdapterSearchResultEqu(SearchNavActivity instance,
      AdapterSearchResult<Entity.UserEquE> adapterSearchResultEqu) {
    instance.adapterSearchResultEqu = adapterSearchResultEqu;
  }
}
