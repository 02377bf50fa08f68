/*
 * Provides a SimUnityDrawActivity with its presenter by reading the stored provider in
 * injectMembers and passing the result, together with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. The create factory and the constructor build the
 * same injector.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimUnityDrawPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimUnityDrawActivity_MembersInjector implements MembersInjector<SimUnityDrawActivity> {
  private final Provider<SimUnityDrawPresenter> mPresenterProvider;

  public SimUnityDrawActivity_MembersInjector(Provider<SimUnityDrawPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimUnityDrawActivity> create(
      Provider<SimUnityDrawPresenter> mPresenterProvider) {
    return new SimUnityDrawActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimUnityDrawActivity instance) {
    // No presenter is cached in this class, so each injection asks the provider again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
