/*
 * Injects a SimLaunchActivity's presenter: the constructor or the static create factory stores one
 * provider, and injectMembers later draws a presenter from it and passes it through
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimLaunchPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimLaunchActivity_MembersInjector implements MembersInjector<SimLaunchActivity> {
  private final Provider<SimLaunchPresenter> mPresenterProvider;

  public SimLaunchActivity_MembersInjector(Provider<SimLaunchPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimLaunchActivity> create(
      Provider<SimLaunchPresenter> mPresenterProvider) {
    return new SimLaunchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimLaunchActivity instance) {
    // The provider is queried here rather than at construction, so no presenter is obtained until
    // injection runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
