/*
 * Produces a wired SearchNavPresenter each time the object graph requests one. The constructor
 * only stores the five providers. get() then builds the presenter from a model and a view and
 * finishes it with three field assignments made through SearchNavPresenter_MembersInjector's
 * static setters. The presenter must exist before those setters run, which fixes the order:
 * constructor arguments first, then fields.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.SearchNavContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchNavPresenter_Factory implements Factory<SearchNavPresenter> {
  /**
   * The model and view providers supply constructor arguments; the error handler, application and
   * app manager providers are used only after construction.
   */
  private final Provider<SearchNavContract.Model> modelProvider;

  private final Provider<SearchNavContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchNavPresenter_Factory(
      Provider<SearchNavContract.Model> modelProvider,
      Provider<SearchNavContract.View> rootViewProvider,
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
  public SearchNavPresenter get() {
    // Every call yields a new presenter; providers are read in the order model, view, error
    // handler, application, app manager.
    SearchNavPresenter instance = new SearchNavPresenter(modelProvider.get(), rootViewProvider.get());
    SearchNavPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SearchNavPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SearchNavPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Just wraps the providers; nothing is fetched until get() is called.
   */
  public static SearchNavPresenter_Factory create(
      Provider<SearchNavContract.Model> modelProvider,
      Provider<SearchNavContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchNavPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter directly from the given model and view, calling no provider and leaving the
   * three injected fields unset.
   */
  public static SearchNavPresenter newInstance(SearchNavContract.Model model, SearchNavContract.View rootView) {
    return new SearchNavPresenter(model, rootView);
  }
}
