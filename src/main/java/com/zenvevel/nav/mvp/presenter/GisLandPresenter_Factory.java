/*
 * Builds a complete GisLandPresenter each time get is called. The model and view go into the
 * constructor, and the error handler, application and app manager are then written into fields
 * through the static setters of GisLandPresenter_MembersInjector. The factory keeps only its five
 * providers and no presenter, so each get call yields a new instance unless a provider or a caller
 * adds caching.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.GisLandContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GisLandPresenter_Factory implements Factory<GisLandPresenter> {
  private final Provider<GisLandContract.Model> modelProvider;

  private final Provider<GisLandContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public GisLandPresenter_Factory(
      Provider<GisLandContract.Model> modelProvider,
      Provider<GisLandContract.View> rootViewProvider,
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
  public GisLandPresenter get() {
    // The presenter is constructed before any of the three fields is set, so its constructor
    // cannot rely on this factory having filled mErrorHandler, mApplication or mAppManager.
    GisLandPresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    GisLandPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GisLandPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    GisLandPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static GisLandPresenter_Factory create(
      Provider<GisLandContract.Model> modelProvider,
      Provider<GisLandContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new GisLandPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * Static so code that already holds a model and view can construct the presenter without
   * providers; the three fields are then left for that caller to set.
   */
  public static GisLandPresenter newInstance(GisLandContract.Model model,
      GisLandContract.View rootView) {
    return new GisLandPresenter(model, rootView);
  }
}
