/*
 * Sets the presenter of a SceneBeamActivity from one provider held for the injector's whole life,
 * in the same single-step pattern the other presenter-only injectors here follow.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.SceneBeamPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneBeamActivity_MembersInjector implements MembersInjector<SceneBeamActivity> {
  private final Provider<SceneBeamPresenter> mPresenterProvider;

  public SceneBeamActivity_MembersInjector(Provider<SceneBeamPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SceneBeamActivity> create(
      Provider<SceneBeamPresenter> mPresenterProvider) {
    return new SceneBeamActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SceneBeamActivity instance) {
    // Whether each call yields a fresh or a shared presenter is decided by the provider's binding
    // scope, not by this injector.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
