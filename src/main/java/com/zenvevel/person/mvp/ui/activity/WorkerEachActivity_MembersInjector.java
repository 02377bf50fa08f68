/*
 * Gives a WorkerEachActivity its presenter. injectMembers pulls one value from the stored provider
 * and passes it to the shared base-activity helper, which sets the field.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.person.mvp.presenter.WorkerEachPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkerEachActivity_MembersInjector implements MembersInjector<WorkerEachActivity> {
  private final Provider<WorkerEachPresenter> mPresenterProvider;

  public WorkerEachActivity_MembersInjector(Provider<WorkerEachPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkerEachActivity> create(
      Provider<WorkerEachPresenter> mPresenterProvider) {
    return new WorkerEachActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkerEachActivity instance) {
    // This is the only injection step, and it asks the provider once per call.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
