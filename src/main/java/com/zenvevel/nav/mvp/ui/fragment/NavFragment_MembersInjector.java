/*
 * Gives a NavFragment its presenter. injectMembers pulls a NavPresenter from the held provider and
 * passes it to BaseFragment_MembersInjector.injectMPresenter, which performs the assignment shared
 * by base fragments.
 */
package com.zenvevel.nav.mvp.ui.fragment;

import com.zenvevel.nav.mvp.presenter.NavPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavFragment_MembersInjector implements MembersInjector<NavFragment> {
  private final Provider<NavPresenter> mPresenterProvider;

  public NavFragment_MembersInjector(Provider<NavPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static twin of the constructor, so the injector can be built without calling new.
   */
  public static MembersInjector<NavFragment> create(Provider<NavPresenter> mPresenterProvider) {
    return new NavFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NavFragment instance) {
    // The provider is queried on each call, not cached here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
