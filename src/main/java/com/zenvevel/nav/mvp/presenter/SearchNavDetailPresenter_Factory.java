/*
 * Supplies SearchNavDetailPresenter objects built from five providers. Every get() resolves the
 * model and view, passes them to the constructor, and then hands the new presenter to the three
 * static setters on SearchNavDetailPresenter_MembersInjector for its error handler, application
 * and app manager. create() is the static way to obtain a factory from the providers.
 * newInstance() gives a constructed presenter whose three fields this class leaves alone.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.SearchNavDetailContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchNavDetailPresenter_Factory implements Factory<SearchNavDetailPresenter> {
  /**
   * Provider references are held as given and asked for values only inside get(), once per
   * presenter built.
   */
  private final Provider<SearchNavDetailContract.Model> modelProvider;

  private final Provider<SearchNavDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchNavDetailPresenter_Factory(Provider<SearchNavDetailContract.Model> modelProvider,
      Provider<SearchNavDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public SearchNavDetailPresenter get() {
    // Model and view are resolved and the object built before the setters run, since they need an
    // instance. If either provider throws, get() ends with no presenter and the other providers
    // are never asked.
    SearchNavDetailPresenter instance = new SearchNavDetailPresenter(modelProvider.get(), rootViewProvider.get());
    SearchNavDetailPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SearchNavDetailPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SearchNavDetailPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static SearchNavDetailPresenter_Factory create(
      Provider<SearchNavDetailContract.Model> modelProvider,
      Provider<SearchNavDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchNavDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Only the constructor runs here, so the error handler, application and app manager are not set.
   * Callers needing them must apply SearchNavDetailPresenter_MembersInjector themselves.
   */
  public static SearchNavDetailPresenter newInstance(SearchNavDetailContract.Model model,
      SearchNavDetailContract.View rootView) {
    return new SearchNavDetailPresenter(model, rootView);
  }
}
