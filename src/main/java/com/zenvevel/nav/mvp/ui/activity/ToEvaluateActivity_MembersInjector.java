/*
 * Sets the presenter on a ToEvaluateActivity, fetching it from the one provider captured by create
 * or the constructor each time injectMembers runs.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.ToEvaluatePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEvaluateActivity_MembersInjector implements MembersInjector<ToEvaluateActivity> {
  private final Provider<ToEvaluatePresenter> mPresenterProvider;

  public ToEvaluateActivity_MembersInjector(Provider<ToEvaluatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ToEvaluateActivity> create(
      Provider<ToEvaluatePresenter> mPresenterProvider) {
    return new ToEvaluateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ToEvaluateActivity instance) {
    // The presenter is the only member injected here, so unlike the adapter-bearing injectors
    // beside it, this class has no static setter of its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
