/*
 * Builds LabourDetailPresenter objects for Dagger's Factory interface from five held providers.
 * get() first resolves the model and view providers and passes them to the constructor through
 * newInstance. It then resolves the error handler, Application and AppManager providers and writes
 * them into the new presenter with the static setters of LabourDetailPresenter_MembersInjector.
 * Providers are read only when get() runs, not when the factory is built, and every get() call
 * constructs a separate presenter.
 */
package com.zenvevel.person.mvp.presenter;

import android.app.Application;

import com.zenvevel.person.mvp.contract.LabourDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LabourDetailPresenter_Factory implements Factory<LabourDetailPresenter> {
  private final Provider<LabourDetailContract.Model> modelProvider;

  private final Provider<LabourDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers without resolving them; a null provider is not checked here and only
   * fails, with a NullPointerException, when get() calls it.
   */
  public LabourDetailPresenter_Factory(Provider<LabourDetailContract.Model> modelProvider,
      Provider<LabourDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public LabourDetailPresenter get() {
    // The constructor sees only model and view; the three fields written below are not yet
    // assigned while it runs, so constructor code cannot rely on them.
    LabourDetailPresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    // These writes run in the same order as injectMembers in the members injector; each provider
    // is asked once per get() call, so a provider that returns fresh objects gives each presenter
    // its own.
    LabourDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    LabourDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LabourDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor: it keeps the providers and resolves none of them.
   */
  public static LabourDetailPresenter_Factory create(
      Provider<LabourDetailContract.Model> modelProvider,
      Provider<LabourDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LabourDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Construction only, with no field injection; a caller using this directly must set
   * mErrorHandler, mApplication and mAppManager itself, for example through the members injector.
   */
  public static LabourDetailPresenter newInstance(LabourDetailContract.Model model,
      LabourDetailContract.View rootView) {
    return new LabourDetailPresenter(model, rootView);
  }
}
