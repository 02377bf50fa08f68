/*
 * Sets the error handler, application and app manager fields on a DynamicPresenter that already
 * exists, from three providers kept since construction. The constructor and create only store the
 * providers and fetch nothing, so values are drawn each time injectMembers runs. The static
 * setters let a caller that already holds the values set them without providers.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPresenter_MembersInjector implements MembersInjector<DynamicPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DynamicPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<DynamicPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DynamicPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);}

  @Override
  public void injectMembers(DynamicPresenter instance) {
    // Each provider is asked once per call, in the order error handler, application, app manager;
    // if one throws, the fields after it keep whatever they held before.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());}

  /**
   * Writes the presenter's field directly, so that field must stay reachable from this package;
   * making it private would stop this class from compiling.
   */
  public static void injectMErrorHandler(DynamicPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;}

  public static void injectMApplication(DynamicPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;}

  public static void injectMAppManager(DynamicPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;}
}
