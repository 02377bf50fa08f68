/*
 * Fills in the presenter of a SimCreateProjectActivity under Dagger's MembersInjector contract. A
 * provider is held from construction, and each injectMembers call takes one presenter from it and
 * hands it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimCreateProjectPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimCreateProjectActivity_MembersInjector implements MembersInjector<SimCreateProjectActivity> {
  private final Provider<SimCreateProjectPresenter> mPresenterProvider;

  public SimCreateProjectActivity_MembersInjector(
      Provider<SimCreateProjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimCreateProjectActivity> create(
      Provider<SimCreateProjectPresenter> mPresenterProvider) {
    return new SimCreateProjectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimCreateProjectActivity instance) {
    // get() runs on every call, so repeated injection receives a new or shared presenter depending
    // on how the provider is bound.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
