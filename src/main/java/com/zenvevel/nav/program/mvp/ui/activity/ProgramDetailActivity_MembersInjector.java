/*
 * Injects only the presenter into a ProgramDetailActivity, delegating the assignment to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.nav.program.mvp.ui.activity;

import com.zenvevel.nav.program.mvp.presenter.ProgramDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDetailActivity_MembersInjector implements MembersInjector<ProgramDetailActivity> {
  private final Provider<ProgramDetailPresenter> mPresenterProvider;

  public ProgramDetailActivity_MembersInjector(
      Provider<ProgramDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProgramDetailActivity> create(
      Provider<ProgramDetailPresenter> mPresenterProvider) {
    return new ProgramDetailActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Each call asks the provider again, so re-injecting may replace the presenter with a different
   * instance if the binding is unscoped.
   */
  @Override
  public void injectMembers(ProgramDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
