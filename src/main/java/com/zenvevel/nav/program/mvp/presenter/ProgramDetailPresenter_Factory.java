/*
 * Builds ProgramDetailPresenter objects for the Dagger graph. Each get() call pulls a model and a
 * view from their providers and passes them to the constructor. It then fills the error handler,
 * application and app manager fields through the static helpers of
 * ProgramDetailPresenter_MembersInjector. The constructor runs first and the field writes follow,
 * so inside the constructor those three fields are still unset. create wraps five providers into a
 * factory, while newInstance builds a bare presenter with no field injection.
 */
package com.zenvevel.nav.program.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProgramDetailPresenter_Factory implements Factory<ProgramDetailPresenter> {
  /**
   * The factory keeps providers rather than values, so each get() asks them again; whether that
   * returns a shared object depends on the binding behind each provider.
   */
  private final Provider<ProgramDetailContract.Model> modelProvider;

  private final Provider<ProgramDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ProgramDetailPresenter_Factory(
      Provider<ProgramDetailContract.Model> modelProvider,
      Provider<ProgramDetailContract.View> rootViewProvider,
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
  public ProgramDetailPresenter get() {
    // Fields cannot be injected before the object exists, so construction must come first; the
    // three assignments below then complete the presenter before it is returned.
    ProgramDetailPresenter instance = new ProgramDetailPresenter(modelProvider.get(), rootViewProvider.get());
    ProgramDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ProgramDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ProgramDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ProgramDetailPresenter_Factory create(
      Provider<ProgramDetailContract.Model> modelProvider,
      Provider<ProgramDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ProgramDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection entirely, so mErrorHandler, mApplication and mAppManager stay at their
   * defaults unless the caller injects them afterwards.
   */
  public static ProgramDetailPresenter newInstance(ProgramDetailContract.Model model, ProgramDetailContract.View rootView) {
    return new ProgramDetailPresenter(model, rootView);
  }
}
