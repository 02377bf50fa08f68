/*
 * Turns a set of providers into ready SceneBridgePresenter objects. On each get() call, the model
 * and view are fetched and passed to the constructor. The error handler, application and app
 * manager are then written into the new presenter using the static setters on
 * SceneBridgePresenter_MembersInjector. create() is a static shortcut to the constructor, and
 * newInstance() builds a presenter without those three fields.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.SceneBridgeContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SceneBridgePresenter_Factory implements Factory<SceneBridgePresenter> {
  /**
   * Only the provider references are kept, and none is queried until a presenter is requested.
   */
  private final Provider<SceneBridgeContract.Model> modelProvider;

  private final Provider<SceneBridgeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SceneBridgePresenter_Factory(Provider<SceneBridgeContract.Model> modelProvider,
      Provider<SceneBridgeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public SceneBridgePresenter get() {
    // Construction has to come first because the setters below need an existing object. Because of
    // that ordering, a failure in the model or view provider prevents the other three providers
    // from being queried.
    SceneBridgePresenter instance = new SceneBridgePresenter(modelProvider.get(), rootViewProvider.get());
    SceneBridgePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SceneBridgePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SceneBridgePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static SceneBridgePresenter_Factory create(
      Provider<SceneBridgeContract.Model> modelProvider,
      Provider<SceneBridgeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SceneBridgePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Bypasses all providers and field injection; the resulting presenter has no error handler,
   * application or app manager assigned by this method.
   */
  public static SceneBridgePresenter newInstance(SceneBridgeContract.Model model,
      SceneBridgeContract.View rootView) {
    return new SceneBridgePresenter(model, rootView);
  }
}
