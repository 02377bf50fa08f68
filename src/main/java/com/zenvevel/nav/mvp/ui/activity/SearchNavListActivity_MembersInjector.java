/*
 * Injects a SearchNavListActivity with its presenter and an AdapterNavList. Both providers are
 * kept from construction, and every injectMembers call asks each for one value, presenter first.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.SearchNavListPresenter;
import com.zenvevel.nav.mvp.ui.adapter.AdapterNavList;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNavListActivity_MembersInjector implements MembersInjector<SearchNavListActivity> {
  private final Provider<SearchNavListPresenter> mPresenterProvider;

  private final Provider<AdapterNavList> adapterNavListProvider;

  public SearchNavListActivity_MembersInjector(Provider<SearchNavListPresenter> mPresenterProvider,
      Provider<AdapterNavList> adapterNavListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterNavListProvider = adapterNavListProvider;
  }

  public static MembersInjector<SearchNavListActivity> create(
      Provider<SearchNavListPresenter> mPresenterProvider,
      Provider<AdapterNavList> adapterNavListProvider) {
    return new SearchNavListActivity_MembersInjector(mPresenterProvider, adapterNavListProvider);
  }

  @Override
  public void injectMembers(SearchNavListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Goes through the static setter below, the same one other code can call to set the adapter
    // without a provider.
    injectAdapterNavList(instance, adapterNavListProvider.get());
  }

  /**
   * Writes the field directly, so it must stay reachable from this package, and renaming it means
   * changing this line too.
   */
  public static void injectAdapterNavList(SearchNavListActivity instance,
      AdapterNavList adapterNavList) {
    instance.adapterNavList = adapterNavList;
  }
}
