/*
 * Creates SceneTunnelPresenter objects on demand. get() resolves the model and view providers,
 * constructs the presenter, and then uses the three static setters of
 * SceneTunnelPresenter_MembersInjector to attach the error handler, application and app manager.
 * The providers are captured once by the constructor or by create(). newInstance() offers
 * construction alone, without the field step.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.SceneTunnelContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SceneTunnelPresenter_Factory implements Factory<SceneTunnelPresenter> {
  /**
   * Each provider is stored as given and resolved only inside get(), never during construction of
   * the factory.
   */
  private final Provider<SceneTunnelContract.Model> modelProvider;

  private final Provider<SceneTunnelContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SceneTunnelPresenter_Factory(Provider<SceneTunnelContract.Model> modelProvider,
      Provider<SceneTunnelContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public SceneTunnelPresenter get() {
    // The presenter is built before any field is set. A new object is returned on every call, and
    // a throwing model or view provider means no instance exists and the remaining providers are
    // not consulted.
    SceneTunnelPresenter instance = new SceneTunnelPresenter(modelProvider.get(), rootViewProvider.get());
    SceneTunnelPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SceneTunnelPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SceneTunnelPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static SceneTunnelPresenter_Factory create(
      Provider<SceneTunnelContract.Model> modelProvider,
      Provider<SceneTunnelContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SceneTunnelPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Runs only the constructor, so the error handler, application and app manager fields stay
   * unassigned unless the caller applies SceneTunnelPresenter_MembersInjector afterwards.
   */
  public static SceneTunnelPresenter newInstance(SceneTunnelContract.Model model,
      SceneTunnelContract.View rootView) {
    return new SceneTunnelPresenter(model, rootView);
  }
}
