/*
 * Creates WorkerAddPresenter instances through Dagger's Factory interface. get() resolves the
 * model and view providers, builds the presenter with them through newInstance, then resolves the
 * error handler, Application and AppManager providers and assigns them with
 * WorkerAddPresenter_MembersInjector's static setters. Nothing is resolved when the factory is
 * built, and every get() call yields a new presenter.
 */
package com.zenvevel.person.mvp.presenter;

import android.app.Application;

import com.zenvevel.person.mvp.contract.WorkerAddContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkerAddPresenter_Factory implements Factory<WorkerAddPresenter> {
  private final Provider<WorkerAddContract.Model> modelProvider;

  private final Provider<WorkerAddContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * No null checks; a missing provider shows up only as a NullPointerException inside get().
   */
  public WorkerAddPresenter_Factory(Provider<WorkerAddContract.Model> modelProvider,
      Provider<WorkerAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public WorkerAddPresenter get() {
    // Constructor arguments come first; the fields assigned on the next lines are still unassigned
    // while the WorkerAddPresenter constructor runs.
    WorkerAddPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Same write order as WorkerAddPresenter_MembersInjector.injectMembers; each provider is
    // queried exactly once per presenter.
    WorkerAddPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WorkerAddPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WorkerAddPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor that keeps the five providers and resolves none.
   */
  public static WorkerAddPresenter_Factory create(Provider<WorkerAddContract.Model> modelProvider,
      Provider<WorkerAddContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WorkerAddPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds the presenter without setting mErrorHandler, mApplication or mAppManager; callers
   * bypassing get() must assign those themselves.
   */
  public static WorkerAddPresenter newInstance(WorkerAddContract.Model model,
      WorkerAddContract.View rootView) {
    return new WorkerAddPresenter(model, rootView);
  }
}
