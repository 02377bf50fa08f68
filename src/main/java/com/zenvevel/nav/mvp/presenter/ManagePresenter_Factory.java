/*
 * Produces a ManagePresenter on each get call. The model and view come from providers and go into
 * the constructor. The error handler, application and app manager are then set with the static
 * setters of ManagePresenter_MembersInjector. No instance is kept between calls, so the factory
 * itself shares no presenter; sharing, if any, comes from the providers or a wrapper.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.ManageContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ManagePresenter_Factory implements Factory<ManagePresenter> {
  private final Provider<ManageContract.Model> modelProvider;

  private final Provider<ManageContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ManagePresenter_Factory(
      Provider<ManageContract.Model> modelProvider,
      Provider<ManageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ManagePresenter get() {
    // The three fields are set only after the constructor returns, so ManagePresenter's
    // constructor must not depend on this factory having filled them.
    ManagePresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    ManagePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ManagePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ManagePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ManagePresenter_Factory create(
      Provider<ManageContract.Model> modelProvider,
      Provider<ManageContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ManagePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Static constructor call for callers that already hold a model and view. It sets none of the
   * three fields, which remain the caller's job.
   */
  public static ManagePresenter newInstance(ManageContract.Model model, ManageContract.View rootView) {
    return new ManagePresenter(model, rootView);
  }
}
