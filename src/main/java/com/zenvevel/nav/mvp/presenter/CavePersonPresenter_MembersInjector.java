/*
 * Sets the error handler, Application and AppManager fields of a CavePersonPresenter that already
 * exists. injectMembers() reads each of the three providers on every call and writes the fields in
 * that order. The static setters are shared with CavePersonPresenter_Factory.get(), which calls
 * them right after constructing the presenter, so field assignment is defined in one place for
 * both paths.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CavePersonPresenter_MembersInjector implements MembersInjector<CavePersonPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CavePersonPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<CavePersonPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CavePersonPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CavePersonPresenter instance) {
    // The order here matches the factory's, so both paths leave a presenter in the same state.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(CavePersonPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment into the presenter's field, which therefore must stay accessible from this
    // package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(CavePersonPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(CavePersonPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
