/*
 * Fills the error handler, Application and AppManager fields of an existing
 * ConstructionSuggestionPresenter. injectMembers() gets a value from each provider per call and
 * assigns them in a fixed order. ConstructionSuggestionPresenter_Factory.get() calls these same
 * static setters after construction, so a change to any setter affects presenters from both paths.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ConstructionSuggestionPresenter_MembersInjector implements MembersInjector<ConstructionSuggestionPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ConstructionSuggestionPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<ConstructionSuggestionPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ConstructionSuggestionPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ConstructionSuggestionPresenter instance) {
    // Each provider is read once per call, so injecting the same presenter twice can overwrite its
    // fields with different objects if the providers return new ones.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(ConstructionSuggestionPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ConstructionSuggestionPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMAppManager(ConstructionSuggestionPresenter instance,
      AppManager mAppManager) {
    // This is a direct field write, so mAppManager on the presenter must not be made private.
    instance.mAppManager = mAppManager;
  }
}
