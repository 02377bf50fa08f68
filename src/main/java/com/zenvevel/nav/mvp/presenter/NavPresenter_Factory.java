/*
 * Creates a NavPresenter on every get call from the model and view providers. It then writes the
 * error handler, application and app manager in through the static setters of
 * NavPresenter_MembersInjector. Only the providers are kept, never a presenter, so instance reuse
 * depends on the providers or on whoever wraps this factory.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.NavContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NavPresenter_Factory implements Factory<NavPresenter> {
  private final Provider<NavContract.Model> modelProvider;

  private final Provider<NavContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public NavPresenter_Factory(
      Provider<NavContract.Model> modelProvider,
      Provider<NavContract.View> rootViewProvider,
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
  public NavPresenter get() {
    // Because fields are set after construction, NavPresenter's constructor cannot count on this
    // factory having set mErrorHandler, mApplication or mAppManager.
    NavPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    NavPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    NavPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    NavPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static NavPresenter_Factory create(
      Provider<NavContract.Model> modelProvider,
      Provider<NavContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new NavPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Builds the presenter from a model and view held directly, without providers. The three fields
   * stay unset unless the caller sets them.
   */
  public static NavPresenter newInstance(NavContract.Model model, NavContract.View rootView) {
    return new NavPresenter(model, rootView);
  }
}
