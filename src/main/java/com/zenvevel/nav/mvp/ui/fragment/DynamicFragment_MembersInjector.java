/*
 * Gives a DynamicFragment its presenter. injectMembers asks the held DynamicPresenter provider for
 * an instance and passes it to BaseFragment_MembersInjector.injectMPresenter, so the presenter is
 * set by the shared base-fragment code rather than here.
 */
package com.zenvevel.nav.mvp.ui.fragment;

import com.zenvevel.nav.mvp.presenter.DynamicPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DynamicFragment_MembersInjector implements MembersInjector<DynamicFragment> {
  private final Provider<DynamicPresenter> mPresenterProvider;

  public DynamicFragment_MembersInjector(Provider<DynamicPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static twin of the constructor, so the injector can be built without calling new.
   */
  public static MembersInjector<DynamicFragment> create(
      Provider<DynamicPresenter> mPresenterProvider) {
    return new DynamicFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DynamicFragment instance) {
    // get() is called once per injection, so injecting twice fetches the presenter twice.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
