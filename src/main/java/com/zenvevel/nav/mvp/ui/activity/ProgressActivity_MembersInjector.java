/*
 * Gives a ProgressActivity its presenter and nothing else. The provider is fixed at construction
 * and read once per injectMembers call.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.ProgressPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgressActivity_MembersInjector implements MembersInjector<ProgressActivity> {
  private final Provider<ProgressPresenter> mPresenterProvider;

  public ProgressActivity_MembersInjector(Provider<ProgressPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProgressActivity> create(
      Provider<ProgressPresenter> mPresenterProvider) {
    return new ProgressActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProgressActivity instance) {
    // No field of ProgressActivity is written in this class; the assignment itself is left to the
    // base activity injector's helper.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
