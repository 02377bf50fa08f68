/*
 * Builds ProgressPresenter objects from five providers. Each get() call constructs a presenter
 * from the model and view providers, then fills its error handler, application and app manager
 * fields through the static setters of ProgressPresenter_MembersInjector. create() wraps the
 * providers in a new factory. newInstance() runs only the constructor step and sets none of the
 * three fields.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.ProgressContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProgressPresenter_Factory implements Factory<ProgressPresenter> {
  /**
   * Providers are stored unresolved and nothing is fetched until get() runs, so each presenter
   * receives whatever the providers yield at that moment.
   */
  private final Provider<ProgressContract.Model> modelProvider;

  private final Provider<ProgressContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ProgressPresenter_Factory(Provider<ProgressContract.Model> modelProvider,
      Provider<ProgressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ProgressPresenter get() {
    // Both constructor arguments are resolved before anything else, so the three setters below
    // always act on a fully constructed presenter. Every call returns a new instance, and if a
    // provider throws here, no presenter is produced.
    ProgressPresenter instance = new ProgressPresenter(modelProvider.get(), rootViewProvider.get());
    ProgressPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ProgressPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ProgressPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ProgressPresenter_Factory create(Provider<ProgressContract.Model> modelProvider,
      Provider<ProgressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ProgressPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  public static ProgressPresenter newInstance(ProgressContract.Model model,
      ProgressContract.View rootView) {
    return new ProgressPresenter(model, rootView);
  }
}
