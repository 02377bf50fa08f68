/*
 * Fills the three field dependencies of a SearchResultPresenter after it has been constructed.
 * injectMembers takes the error handler, application and app manager from their providers in that
 * order and passes each to a static setter that assigns the matching field directly.
 * SearchResultPresenter_Factory calls those same setters right after construction, so both routes
 * set identical fields.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchResultPresenter_MembersInjector implements MembersInjector<SearchResultPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchResultPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<SearchResultPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchResultPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(SearchResultPresenter instance) {
    // Calling again re-queries all three providers and replaces the earlier field values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Static so the factory can call it without an injector; the argument is stored unchanged, even
   * if null.
   */
  public static void injectMErrorHandler(SearchResultPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(SearchResultPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Assigns the field directly, so the presenter's field must remain visible to this package.
   */
  public static void injectMAppManager(SearchResultPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
