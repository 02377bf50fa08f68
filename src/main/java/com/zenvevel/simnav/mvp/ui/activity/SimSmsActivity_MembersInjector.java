/*
 * Gives a SimSmsActivity its presenter through Dagger's MembersInjector. The provider saved at
 * construction is resolved once per injectMembers call, and the presenter is forwarded to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimSmsPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimSmsActivity_MembersInjector implements MembersInjector<SimSmsActivity> {
  private final Provider<SimSmsPresenter> mPresenterProvider;

  public SimSmsActivity_MembersInjector(Provider<SimSmsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same result as calling the constructor, with the return value typed as MembersInjector.
   */
  public static MembersInjector<SimSmsActivity> create(
      Provider<SimSmsPresenter> mPresenterProvider) {
    return new SimSmsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimSmsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
