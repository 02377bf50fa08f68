/*
 * Creates a wired ToEvaluatePresenter whenever the object graph requests one. The five providers
 * are kept from construction. Each get() passes a model and a view to the presenter's constructor,
 * then sets the error handler, application and app manager through
 * ToEvaluatePresenter_MembersInjector's static setters. Those setters need an existing instance,
 * so constructor arguments are always resolved first.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.ToEvaluateContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ToEvaluatePresenter_Factory implements Factory<ToEvaluatePresenter> {
  /**
   * The model and view providers feed the constructor; the error handler, application and app
   * manager providers are read only after the instance exists.
   */
  private final Provider<ToEvaluateContract.Model> modelProvider;

  private final Provider<ToEvaluateContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ToEvaluatePresenter_Factory(
      Provider<ToEvaluateContract.Model> modelProvider,
      Provider<ToEvaluateContract.View> rootViewProvider,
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
  public ToEvaluatePresenter get() {
    // Every call returns a new presenter; providers are read in the order model, view, error
    // handler, application, app manager.
    ToEvaluatePresenter instance = new ToEvaluatePresenter(modelProvider.get(), rootViewProvider.get());
    ToEvaluatePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ToEvaluatePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ToEvaluatePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling any of them; fetching starts in get().
   */
  public static ToEvaluatePresenter_Factory create(
      Provider<ToEvaluateContract.Model> modelProvider,
      Provider<ToEvaluateContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ToEvaluatePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from the given model and view with no provider involved, so the three
   * injected fields are left unset.
   */
  public static ToEvaluatePresenter newInstance(ToEvaluateContract.Model model, ToEvaluateContract.View rootView) {
    return new ToEvaluatePresenter(model, rootView);
  }
}
