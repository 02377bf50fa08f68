/*
 * Supplies WorkerPresenter instances for Dagger's Factory interface. get() resolves the model and
 * view providers and constructs the presenter with them through newInstance. It then resolves the
 * error handler, Application and AppManager and sets them via WorkerPresenter_MembersInjector's
 * static setters. Provider values are fetched per get() call, and each call builds a new
 * presenter.
 */
package com.zenvevel.person.mvp.presenter;

import android.app.Application;

import com.zenvevel.person.mvp.contract.WorkerContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkerPresenter_Factory implements Factory<WorkerPresenter> {
  private final Provider<WorkerContract.Model> modelProvider;

  private final Provider<WorkerContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers unchecked; a null provider surfaces only as a NullPointerException during
   * get().
   */
  public WorkerPresenter_Factory(Provider<WorkerContract.Model> modelProvider,
      Provider<WorkerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public WorkerPresenter get() {
    // The constructor gets model and view alone; the fields set on the following lines are still
    // unassigned while it executes.
    WorkerPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Same order as WorkerPresenter_MembersInjector.injectMembers; each provider is called once
    // per presenter.
    WorkerPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WorkerPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WorkerPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor; the providers are kept, not resolved.
   */
  public static WorkerPresenter_Factory create(Provider<WorkerContract.Model> modelProvider,
      Provider<WorkerContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WorkerPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds the presenter without setting its three injected fields; a caller that skips get() must
   * assign them.
   */
  public static WorkerPresenter newInstance(WorkerContract.Model model,
      WorkerContract.View rootView) {
    return new WorkerPresenter(model, rootView);
  }
}
