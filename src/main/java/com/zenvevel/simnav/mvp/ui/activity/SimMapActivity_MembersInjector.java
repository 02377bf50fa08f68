/*
 * Sets the presenter on a SimMapActivity: one stored provider is read on each injectMembers call
 * and its result is forwarded, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimMapPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimMapActivity_MembersInjector implements MembersInjector<SimMapActivity> {
  private final Provider<SimMapPresenter> mPresenterProvider;

  public SimMapActivity_MembersInjector(Provider<SimMapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimMapActivity> create(
      Provider<SimMapPresenter> mPresenterProvider) {
    return new SimMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimMapActivity instance) {
    // Any exception from the provider's get() propagates out of injectMembers before
    // injectMPresenter is reached.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
