/*
 * Gives a SimLoginActivity its presenter via Dagger's MembersInjector interface, storing a
 * provider up front and resolving it only when injectMembers runs, then passing the result to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimLoginPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimLoginActivity_MembersInjector implements MembersInjector<SimLoginActivity> {
  private final Provider<SimLoginPresenter> mPresenterProvider;

  public SimLoginActivity_MembersInjector(Provider<SimLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same result as the constructor, returning the injector typed as
   * MembersInjector.
   */
  public static MembersInjector<SimLoginActivity> create(
      Provider<SimLoginPresenter> mPresenterProvider) {
    return new SimLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
