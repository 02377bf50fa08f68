/*
 * Injects a MainActivity with a presenter and two adapters, AdapterOrg and AdapterSearch, each
 * taken from its own provider. The presenter is set through the shared base-activity helper, and
 * the two adapters are set by static methods that assign fields directly. Each injectMembers call
 * pulls one value from each of the three providers, in declaration order.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.person.mvp.presenter.MainPresenter;
import com.zenvevel.person.mvp.ui.adapter.AdapterOrg;
import com.zenvevel.person.mvp.ui.adapter.AdapterSearch;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<AdapterOrg> adapterProvider;

  private final Provider<AdapterSearch> adapterSearchProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider,
      Provider<AdapterOrg> adapterProvider, Provider<AdapterSearch> adapterSearchProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
    this.adapterSearchProvider = adapterSearchProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mPresenterProvider,
      Provider<AdapterOrg> adapterProvider, Provider<AdapterSearch> adapterSearchProvider) {
    // Construction only keeps the providers, so no presenter or adapter exists until injectMembers
    // is called.
    return new MainActivity_MembersInjector(mPresenterProvider, adapterProvider, adapterSearchProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The two adapters come from separate providers, so adapter and adapterSearch are filled
    // independently of each other.
    injectAdapter(instance, adapterProvider.get());
    injectAdapterSearch(instance, adapterSearchProvider.get());
  }

  public static void injectAdapter(MainActivity instance, AdapterOrg adapter) {
    // Needs the adapter field to be non-private and visible from this package.
    instance.adapter = adapter;
  }

  public static void injectAdapterSearch(MainActivity instance, AdapterSearch adapterSearch) {
    // The same visibility rule holds for adapterSearch.
    instance.adapterSearch = adapterSearch;
  }
}
