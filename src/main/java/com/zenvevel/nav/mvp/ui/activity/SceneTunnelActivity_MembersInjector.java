/*
 * Fills in the presenter of a SceneTunnelActivity. The provider is captured by create or the
 * constructor, and injectMembers asks it for a presenter each time an activity is injected.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.SceneTunnelPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneTunnelActivity_MembersInjector implements MembersInjector<SceneTunnelActivity> {
  private final Provider<SceneTunnelPresenter> mPresenterProvider;

  public SceneTunnelActivity_MembersInjector(Provider<SceneTunnelPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SceneTunnelActivity> create(
      Provider<SceneTunnelPresenter> mPresenterProvider) {
    return new SceneTunnelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SceneTunnelActivity instance) {
    // The get call is evaluated before the helper runs, so if it throws, the activity keeps
    // whatever presenter it had before.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
