/*
 * Injects only the presenter into a GisLandActivity, taking it from the single provider held since
 * construction and passing it to the base activity injector's helper.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.GisLandPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GisLandActivity_MembersInjector implements MembersInjector<GisLandActivity> {
  private final Provider<GisLandPresenter> mPresenterProvider;

  public GisLandActivity_MembersInjector(Provider<GisLandPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GisLandActivity> create(Provider<GisLandPresenter> mPresenterProvider) {
    return new GisLandActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GisLandActivity instance) {
    // A new get call is made on every injectMembers call, so injecting the same activity twice
    // repeats the lookup.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
