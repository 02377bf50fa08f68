/*
 * Assigns the error handler, application and app manager fields of a ToEvaluatePresenter that
 * already exists. injectMembers reads one value from each provider in that order and hands it to a
 * static setter that writes the presenter's field directly. ToEvaluatePresenter_Factory uses the
 * same setters right after construction, so both paths end in the same field state.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ToEvaluatePresenter_MembersInjector implements MembersInjector<ToEvaluatePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ToEvaluatePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<ToEvaluatePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ToEvaluatePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ToEvaluatePresenter instance) {
    // Each call fetches from all three providers again, overwriting previous field values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Static so the factory can use it with no injector instance; a null argument is stored as
   * given.
   */
  public static void injectMErrorHandler(ToEvaluatePresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ToEvaluatePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * A plain field assignment, so the presenter's field must stay accessible from this package.
   */
  public static void injectMAppManager(ToEvaluatePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
