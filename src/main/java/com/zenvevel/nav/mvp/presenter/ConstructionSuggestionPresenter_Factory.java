/*
 * Produces ConstructionSuggestionPresenter objects. The model and view providers feed the
 * constructor, and the error handler, Application and AppManager providers feed three field
 * setters in ConstructionSuggestionPresenter_MembersInjector that run straight after. A new
 * presenter is built on every get() call, and each of the five providers is asked once per call.
 * create() only keeps the providers for later calls. newInstance() offers a constructor-only path
 * that leaves the three fields empty for the caller to fill.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConstructionSuggestionPresenter_Factory implements Factory<ConstructionSuggestionPresenter> {
  private final Provider<ConstructionSuggestionContract.Model> modelProvider;

  private final Provider<ConstructionSuggestionContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ConstructionSuggestionPresenter_Factory(
      Provider<ConstructionSuggestionContract.Model> modelProvider,
      Provider<ConstructionSuggestionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public ConstructionSuggestionPresenter get() {
    // The constructor receives just the model and view. Field setters cannot run before this
    // object exists.
    ConstructionSuggestionPresenter instance = new ConstructionSuggestionPresenter(modelProvider.get(), rootViewProvider.get());
    // The order, handler, Application, AppManager, is the same one injectMembers() uses, keeping
    // both creation paths consistent.
    ConstructionSuggestionPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ConstructionSuggestionPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ConstructionSuggestionPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static ConstructionSuggestionPresenter_Factory create(
      Provider<ConstructionSuggestionContract.Model> modelProvider,
      Provider<ConstructionSuggestionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ConstructionSuggestionPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * No provider is read here. The caller passes the model and view directly, and the presenter
   * gets none of the three injected fields.
   */
  public static ConstructionSuggestionPresenter newInstance(
      ConstructionSuggestionContract.Model model,
      ConstructionSuggestionContract.View rootView) {
    return new ConstructionSuggestionPresenter(model, rootView);
  }
}
