/*
 * Builds ProgramPresenter objects for the Dagger graph. get() runs the constructor with a model
 * and a view taken from providers. It then sets the error handler, application and app manager
 * fields through ProgramPresenter_MembersInjector's static helpers. Because these writes follow
 * construction, the constructor body cannot rely on those fields. create assembles a factory from
 * five providers, and newInstance returns a presenter with only its constructor arguments set.
 */
package com.zenvevel.nav.program.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.program.mvp.contract.ProgramContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ProgramPresenter_Factory implements Factory<ProgramPresenter> {
  private final Provider<ProgramContract.Model> modelProvider;

  private final Provider<ProgramContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * The constructor only stores the providers; nothing is fetched until get() is called.
   */
  public ProgramPresenter_Factory(
      Provider<ProgramContract.Model> modelProvider,
      Provider<ProgramContract.View> rootViewProvider,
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
  public ProgramPresenter get() {
    // The model is requested before the view, because Java evaluates arguments left to right; a
    // provider that fails stops construction before any field is injected.
    ProgramPresenter instance = new ProgramPresenter(modelProvider.get(), rootViewProvider.get());
    ProgramPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ProgramPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ProgramPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ProgramPresenter_Factory create(
      Provider<ProgramContract.Model> modelProvider,
      Provider<ProgramContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ProgramPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * No field injection happens here; callers that use this path must set the three injected fields
   * themselves if the presenter needs them.
   */
  public static ProgramPresenter newInstance(ProgramContract.Model model, ProgramContract.View rootView) {
    return new ProgramPresenter(model, rootView);
  }
}
