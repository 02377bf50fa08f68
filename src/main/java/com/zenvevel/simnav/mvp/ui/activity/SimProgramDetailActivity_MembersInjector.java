/*
 * Injects the presenter of a SimProgramDetailActivity. A single provider, stored by the
 * constructor or create, is asked for a presenter on each injectMembers call, and the result goes
 * to BaseActivity_MembersInjector.injectMPresenter along with the activity.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimProgramDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimProgramDetailActivity_MembersInjector implements MembersInjector<SimProgramDetailActivity> {
  /**
   * Kept unresolved so that no presenter is obtained until injection runs.
   */
  private final Provider<SimProgramDetailPresenter> mPresenterProvider;

  public SimProgramDetailActivity_MembersInjector(
      Provider<SimProgramDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimProgramDetailActivity> create(
      Provider<SimProgramDetailPresenter> mPresenterProvider) {
    return new SimProgramDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimProgramDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
