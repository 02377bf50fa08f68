/*
 * Fills the three field dependencies of a SearchNavListPresenter that has already been
 * constructed. injectMembers reads the error handler, application and app manager providers in
 * that order. It hands each value to a matching static setter, which assigns it directly to the
 * presenter's field. SearchNavListPresenter_Factory calls the same setters right after
 * construction, so both routes leave the presenter in the same state.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchNavListPresenter_MembersInjector implements MembersInjector<SearchNavListPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchNavListPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<SearchNavListPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchNavListPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Each call queries all three providers again and overwrites whatever the fields held before.
   */
  @Override
  public void injectMembers(SearchNavListPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Static so the factory can set the field without first building an injector; the value is
   * assigned as is, null included.
   */
  public static void injectMErrorHandler(SearchNavListPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(SearchNavListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Writes the field directly, so the presenter's field must stay visible to this package.
   */
  public static void injectMAppManager(SearchNavListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
