/*
 * Assigns the three injectable fields of an already built ProgressPresenter. injectMembers pulls
 * one value from each stored provider and hands it to the matching static setter.
 * ProgressPresenter_Factory calls those same setters directly after construction, so both paths
 * assign the fields the same way.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProgressPresenter_MembersInjector implements MembersInjector<ProgressPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ProgressPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<ProgressPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ProgressPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ProgressPresenter instance) {
    // Fields are filled in a fixed order: error handler, then application, then app manager. A
    // provider that throws stops the sequence and leaves the later fields unchanged.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(ProgressPresenter instance,
      RxErrorHandler mErrorHandler) {
    // The direct assignment requires the presenter field to be visible from this package. Any
    // earlier value is replaced, and null is stored without a check.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ProgressPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(ProgressPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
