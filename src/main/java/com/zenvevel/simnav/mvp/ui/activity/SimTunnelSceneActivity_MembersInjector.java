/*
 * Injects a SimTunnelSceneActivity's presenter. The provider passed to the constructor or to
 * create is kept, and every injectMembers call obtains a presenter from it and forwards it with
 * the activity to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimTunnelScenePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimTunnelSceneActivity_MembersInjector implements MembersInjector<SimTunnelSceneActivity> {
  private final Provider<SimTunnelScenePresenter> mPresenterProvider;

  public SimTunnelSceneActivity_MembersInjector(
      Provider<SimTunnelScenePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SimTunnelSceneActivity> create(
      Provider<SimTunnelScenePresenter> mPresenterProvider) {
    return new SimTunnelSceneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SimTunnelSceneActivity instance) {
    // Calling injectMembers again on the same activity repeats both the lookup and the
    // injectMPresenter call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
