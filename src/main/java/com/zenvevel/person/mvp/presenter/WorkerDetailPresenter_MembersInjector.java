/*
 * Assigns the RxErrorHandler, Application and AppManager fields of a WorkerDetailPresenter that
 * already exists. injectMembers resolves each provider once and forwards the value to the matching
 * static setter. WorkerDetailPresenter_Factory calls the same setters after construction, so field
 * writing is shared by both paths. The constructor's model and view are left untouched.
 */
package com.zenvevel.person.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WorkerDetailPresenter_MembersInjector implements MembersInjector<WorkerDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Providers are held as they are; their values are fetched only inside injectMembers.
   */
  public WorkerDetailPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<WorkerDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WorkerDetailPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Each call fetches fresh values from all three providers and overwrites the fields set by any
   * earlier call.
   */
  @Override
  public void injectMembers(WorkerDetailPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Direct assignment requires mErrorHandler to be reachable from this package; a null value is
   * stored without complaint.
   */
  public static void injectMErrorHandler(WorkerDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * Replaces mApplication with the argument, null included.
   */
  public static void injectMApplication(WorkerDetailPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Final step of both injectMembers and WorkerDetailPresenter_Factory.get().
   */
  public static void injectMAppManager(WorkerDetailPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
