/*
 * Produces SceneBeamPresenter instances. get() first calls the constructor with a model and a view
 * drawn from their providers. It then passes the new object through the three static setters of
 * SceneBeamPresenter_MembersInjector to attach the error handler, application and app manager.
 * create() only bundles the providers into a factory, and newInstance() skips the field step
 * entirely.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.SceneBeamContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SceneBeamPresenter_Factory implements Factory<SceneBeamPresenter> {
  /**
   * Holding providers rather than values defers every lookup to the moment get() is called.
   */
  private final Provider<SceneBeamContract.Model> modelProvider;

  private final Provider<SceneBeamContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SceneBeamPresenter_Factory(Provider<SceneBeamContract.Model> modelProvider,
      Provider<SceneBeamContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public SceneBeamPresenter get() {
    SceneBeamPresenter instance = new SceneBeamPresenter(modelProvider.get(), rootViewProvider.get());
    SceneBeamPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SceneBeamPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SceneBeamPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static SceneBeamPresenter_Factory create(
      Provider<SceneBeamContract.Model> modelProvider,
      Provider<SceneBeamContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SceneBeamPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Creates a presenter with only its two constructor arguments. Unlike get(), this does not
   * assign the error handler, application or app manager, so callers that need those fields must
   * set them through SceneBeamPresenter_MembersInjector.
   */
  public static SceneBeamPresenter newInstance(SceneBeamContract.Model model,
      SceneBeamContract.View rootView) {
    return new SceneBeamPresenter(model, rootView);
  }
}
