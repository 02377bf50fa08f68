/*
 * Sets the error handler, application and app manager fields on a SearchNavPresenter that already
 * exists. injectMembers pulls one value from each provider in that order and passes it to a static
 * setter that assigns the presenter's field directly. SearchNavPresenter_Factory reuses these
 * setters right after constructing the presenter, so both paths fill the fields the same way.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchNavPresenter_MembersInjector implements MembersInjector<SearchNavPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchNavPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<SearchNavPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchNavPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(SearchNavPresenter instance) {
    // Providers are queried anew on every call, and earlier field values are overwritten.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Static so the factory can use it without an injector instance; whatever is passed, null
   * included, is stored unchanged.
   */
  public static void injectMErrorHandler(SearchNavPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(SearchNavPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * A direct field write, so the presenter's field has to stay reachable from this package.
   */
  public static void injectMAppManager(SearchNavPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
