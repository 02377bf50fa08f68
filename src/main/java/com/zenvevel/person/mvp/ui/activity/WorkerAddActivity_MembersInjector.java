/*
 * Gives a WorkerAddActivity its presenter. injectMembers pulls one value from the stored provider
 * and hands it to the shared base-activity helper, which does the actual field assignment.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.person.mvp.presenter.WorkerAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkerAddActivity_MembersInjector implements MembersInjector<WorkerAddActivity> {
  private final Provider<WorkerAddPresenter> mPresenterProvider;

  public WorkerAddActivity_MembersInjector(Provider<WorkerAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkerAddActivity> create(
      Provider<WorkerAddPresenter> mPresenterProvider) {
    return new WorkerAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkerAddActivity instance) {
    // This is the only member set, and the provider is called once per injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
