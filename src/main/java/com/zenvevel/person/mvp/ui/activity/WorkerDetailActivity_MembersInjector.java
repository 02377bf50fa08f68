/*
 * Injects a WorkerDetailActivity with its presenter and an AdapterFileList, the adapter type that
 * comes from the common base package. The presenter is set by the base-activity helper and the
 * adapter by a static direct assignment. Each injectMembers call pulls one value from each
 * provider, presenter first.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.common.base.AdapterFileList;
import com.zenvevel.person.mvp.presenter.WorkerDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkerDetailActivity_MembersInjector implements MembersInjector<WorkerDetailActivity> {
  private final Provider<WorkerDetailPresenter> mPresenterProvider;

  private final Provider<AdapterFileList> adapterFileListProvider;

  public WorkerDetailActivity_MembersInjector(
      Provider<WorkerDetailPresenter> mPresenterProvider,
      Provider<AdapterFileList> adapterFileListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterFileListProvider = adapterFileListProvider;
  }

  public static MembersInjector<WorkerDetailActivity> create(
      Provider<WorkerDetailPresenter> mPresenterProvider,
      Provider<AdapterFileList> adapterFileListProvider) {
    // Only keeps the providers; nothing is resolved until injection.
    return new WorkerDetailActivity_MembersInjector(mPresenterProvider, adapterFileListProvider);
  }

  @Override
  public void injectMembers(WorkerDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The adapter is fetched after the presenter has been set, so one provider's get() never runs
    // before the other's has returned.
    injectAdapterFileList(instance, adapterFileListProvider.get());
  }

  public static void injectAdapterFileList(WorkerDetailActivity instance,
      AdapterFileList adapterFileList) {
    // Assigning directly requires adapterFileList to be non-private and reachable from this
    // package.
    instance.adapterFileList = adapterFileList;
  }
}
