/*
 * Gives a ManageFragment its presenter. injectMembers asks the held ManagePresenter provider for
 * an instance and hands it to BaseFragment_MembersInjector.injectMPresenter, which does the actual
 * assignment for all base fragments.
 */
package com.zenvevel.nav.mvp.ui.fragment;

import com.zenvevel.nav.mvp.presenter.ManagePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageFragment_MembersInjector implements MembersInjector<ManageFragment> {
  private final Provider<ManagePresenter> mPresenterProvider;

  public ManageFragment_MembersInjector(Provider<ManagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static twin of the constructor, so the injector can be built without calling new.
   */
  public static MembersInjector<ManageFragment> create(
      Provider<ManagePresenter> mPresenterProvider) {
    return new ManageFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ManageFragment instance) {
    // A fresh get() runs on every call, so re-injecting asks the provider again.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
