/*
 * Sets up the presenter of a SimUnityActivity. One provider is held from construction and read at
 * each injectMembers call, and the presenter is then passed to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimUnityPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimUnityActivity_MembersInjector implements MembersInjector<SimUnityActivity> {
  /**
   * Final and set once in the constructor, so the source of presenters cannot change for this
   * injector.
   */
  private final Provider<SimUnityPresenter> mPresenterProvider;

  public SimUnityActivity_MembersInjector(Provider<SimUnityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimUnityActivity> create(
      Provider<SimUnityPresenter> mPresenterProvider) {
    return new SimUnityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimUnityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
