/*
 * Fills two members of a SimProjectListActivity from two stored providers. injectMembers passes a
 * presenter to BaseActivity_MembersInjector.injectMPresenter and then sets the list adapter
 * through the static injectMAdapter, which writes the activity's mAdapter field directly.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimProjectListPresenter;
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterProject;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimProjectListActivity_MembersInjector implements MembersInjector<SimProjectListActivity> {
  private final Provider<SimProjectListPresenter> mPresenterProvider;

  private final Provider<SimAdapterProject> mAdapterProvider;

  public SimProjectListActivity_MembersInjector(
      Provider<SimProjectListPresenter> mPresenterProvider,
      Provider<SimAdapterProject> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SimProjectListActivity> create(
      Provider<SimProjectListPresenter> mPresenterProvider,
      Provider<SimAdapterProject> mAdapterProvider) {
    return new SimProjectListActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SimProjectListActivity instance) {
    // The presenter is resolved and handed over before the adapter provider is queried, so a
    // failure in the adapter provider leaves the presenter already set.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Public and static, so the adapter can be assigned with no injector instance. No null check is
   * made.
   */
  public static void injectMAdapter(SimProjectListActivity instance, SimAdapterProject mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
