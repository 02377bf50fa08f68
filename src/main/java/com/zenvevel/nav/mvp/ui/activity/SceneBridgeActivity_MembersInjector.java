/*
 * Injects a SceneBridgeActivity with the presenter taken from its provider. Construction only
 * stores the provider, and every lookup waits until injectMembers is called with an activity.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.SceneBridgePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneBridgeActivity_MembersInjector implements MembersInjector<SceneBridgeActivity> {
  /**
   * Final and set once, so one injector always draws from the same provider. A different source
   * needs a new injector from create.
   */
  private final Provider<SceneBridgePresenter> mPresenterProvider;

  public SceneBridgeActivity_MembersInjector(Provider<SceneBridgePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SceneBridgeActivity> create(
      Provider<SceneBridgePresenter> mPresenterProvider) {
    return new SceneBridgeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SceneBridgeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
