/*
 * Fills two dependencies of a SearchResultFragment: its presenter and its AdapterSearchImg
 * adapter. injectMembers fetches one value from each held provider. The presenter goes through the
 * shared base-fragment injector. The adapter is written straight into the fragment's
 * adapterSearchImg field.
 */
package com.zenvevel.nav.mvp.ui.fragment;

import com.zenvevel.nav.mvp.presenter.SearchResultPresenter;
import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchImg;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final Provider<SearchResultPresenter> mPresenterProvider;

  /**
   * Source of the adapter, which is set on the fragment's own field rather than through the base
   * class.
   */
  private final Provider<AdapterSearchImg> adapterSearchImgProvider;

  public SearchResultFragment_MembersInjector(Provider<SearchResultPresenter> mPresenterProvider,
      Provider<AdapterSearchImg> adapterSearchImgProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterSearchImgProvider = adapterSearchImgProvider;
  }

  public static MembersInjector<SearchResultFragment> create(
      Provider<SearchResultPresenter> mPresenterProvider,
      Provider<AdapterSearchImg> adapterSearchImgProvider) {
    return new SearchResultFragment_MembersInjector(mPresenterProvider, adapterSearchImgProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The presenter is set first, then the adapter, so both are assigned once injectMembers
    // returns.
    injectAdapterSearchImg(instance, adapterSearchImgProvider.get());
  }

  /**
   * Static so other code can set the adapter field alone. It writes whatever value is given,
   * including null, with no check.
   */
  public static void injectAdapterSearchImg(SearchResultFragment instance,
      AdapterSearchImg adapterSearchImg) {
    instance.adapterSearchImg = adapterSearchImg;
  }
}
