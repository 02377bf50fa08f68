/*
 * Builds DynamicPresenter objects. get() constructs each one from the model and view providers and
 * then sets its error handler, Application and AppManager through
 * DynamicPresenter_MembersInjector's static setters. Nothing is cached: each get() reads all five
 * providers again and returns a new presenter. create() packages the providers into a factory.
 * newInstance() constructs from a given model and view without setting the three fields.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.DynamicContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DynamicPresenter_Factory implements Factory<DynamicPresenter> {
  private final Provider<DynamicContract.Model> modelProvider;

  private final Provider<DynamicContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public DynamicPresenter_Factory(Provider<DynamicContract.Model> modelProvider,
      Provider<DynamicContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public DynamicPresenter get() {
    // Construction comes first because the field setters below need the object this line creates.
    DynamicPresenter instance = new DynamicPresenter(modelProvider.get(), rootViewProvider.get());
    DynamicPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DynamicPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    DynamicPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // At this point all five dependencies are in place, two through the constructor and three
    // through fields.
    return instance;
  }

  public static DynamicPresenter_Factory create(Provider<DynamicContract.Model> modelProvider,
      Provider<DynamicContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DynamicPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * The presenter returned here holds only the model and view. Its error handler, Application and
   * AppManager remain unset.
   */
  public static DynamicPresenter newInstance(DynamicContract.Model model,
      DynamicContract.View rootView) {
    return new DynamicPresenter(model, rootView);
  }
}
