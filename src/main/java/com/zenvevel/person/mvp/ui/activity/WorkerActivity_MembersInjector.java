/*
 * Injects a WorkerActivity with a presenter and an AdapterWorker. The presenter is set through the
 * BaseFragment_MembersInjector helper rather than the activity helper, and the adapter is set by a
 * static direct-field assignment. One value is pulled from each provider per injectMembers call,
 * presenter first.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.person.mvp.presenter.WorkerPresenter;
import com.zenvevel.person.mvp.ui.adapter.AdapterWorker;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkerActivity_MembersInjector implements MembersInjector<WorkerActivity> {
  private final Provider<WorkerPresenter> mPresenterProvider;

  private final Provider<AdapterWorker> adapterWorkerProvider;

  public WorkerActivity_MembersInjector(Provider<WorkerPresenter> mPresenterProvider,
      Provider<AdapterWorker> adapterWorkerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterWorkerProvider = adapterWorkerProvider;
  }

  public static MembersInjector<WorkerActivity> create(Provider<WorkerPresenter> mPresenterProvider,
      Provider<AdapterWorker> adapterWorkerProvider) {
    return new WorkerActivity_MembersInjector(mPresenterProvider, adapterWorkerProvider);
  }

  @Override
  public void injectMembers(WorkerActivity instance) {
    // This compiles only because WorkerActivity is accepted by
    // BaseFragment_MembersInjector.injectMPresenter's parameter type.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterWorker(instance, adapterWorkerProvider.get());
  }

  public static void injectAdapterWorker(WorkerActivity instance, AdapterWorker adapterWorker) {
    // Requires adapterWorker to be non-private and visible from this package.
    instance.adapterWorker = adapterWorker;
  }
}
