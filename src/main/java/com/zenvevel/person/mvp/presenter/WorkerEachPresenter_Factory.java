/*
 * Constructs WorkerEachPresenter objects through Dagger's Factory interface. get() resolves the
 * model and view providers for the constructor call in newInstance. It then fetches the error
 * handler, Application and AppManager and assigns them through
 * WorkerEachPresenter_MembersInjector's static setters. Providers are only consulted inside get(),
 * and every call returns a newly constructed presenter.
 */
package com.zenvevel.person.mvp.presenter;

import android.app.Application;

import com.zenvevel.person.mvp.contract.WorkerEachContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkerEachPresenter_Factory implements Factory<WorkerEachPresenter> {
  private final Provider<WorkerEachContract.Model> modelProvider;

  private final Provider<WorkerEachContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Keeps all five providers unresolved; no argument is checked, so a null provider only fails
   * inside get().
   */
  public WorkerEachPresenter_Factory(Provider<WorkerEachContract.Model> modelProvider,
      Provider<WorkerEachContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public WorkerEachPresenter get() {
    // Only model and view reach the constructor; the injected fields below are assigned after it
    // returns, so constructor code cannot use them.
    WorkerEachPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Same sequence as WorkerEachPresenter_MembersInjector.injectMembers, with one provider call
    // each per presenter built.
    WorkerEachPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WorkerEachPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WorkerEachPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static way to build the factory; it stores the providers and resolves none of them.
   */
  public static WorkerEachPresenter_Factory create(Provider<WorkerEachContract.Model> modelProvider,
      Provider<WorkerEachContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WorkerEachPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Construction without field injection; direct callers must set mErrorHandler, mApplication and
   * mAppManager on their own.
   */
  public static WorkerEachPresenter newInstance(WorkerEachContract.Model model,
      WorkerEachContract.View rootView) {
    return new WorkerEachPresenter(model, rootView);
  }
}
