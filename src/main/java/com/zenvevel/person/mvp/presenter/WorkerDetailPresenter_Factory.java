/*
 * Produces WorkerDetailPresenter objects for Dagger's Factory interface. get() resolves the model
 * and view providers and passes them to the constructor via newInstance. It then resolves the
 * error handler, Application and AppManager providers and stores them with
 * WorkerDetailPresenter_MembersInjector's static setters. The providers stay unresolved until
 * get() is called, and each call constructs a distinct presenter.
 */
package com.zenvevel.person.mvp.presenter;

import android.app.Application;

import com.zenvevel.person.mvp.contract.WorkerDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkerDetailPresenter_Factory implements Factory<WorkerDetailPresenter> {
  private final Provider<WorkerDetailContract.Model> modelProvider;

  private final Provider<WorkerDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; a null one is not rejected here but causes a NullPointerException
   * on the first get().
   */
  public WorkerDetailPresenter_Factory(Provider<WorkerDetailContract.Model> modelProvider,
      Provider<WorkerDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public WorkerDetailPresenter get() {
    // The WorkerDetailPresenter constructor receives model and view only; the three fields
    // assigned afterwards are not yet set inside it.
    WorkerDetailPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Matches the order in WorkerDetailPresenter_MembersInjector.injectMembers; each provider is
    // called once for this presenter.
    WorkerDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WorkerDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WorkerDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor; no provider is resolved at this point.
   */
  public static WorkerDetailPresenter_Factory create(Provider<WorkerDetailContract.Model> modelProvider,
      Provider<WorkerDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WorkerDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Creates the presenter with no field injection, leaving mErrorHandler, mApplication and
   * mAppManager for the caller to set.
   */
  public static WorkerDetailPresenter newInstance(WorkerDetailContract.Model model,
      WorkerDetailContract.View rootView) {
    return new WorkerDetailPresenter(model, rootView);
  }
}
