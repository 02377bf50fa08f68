/*
 * Creates CavePersonPresenter objects from five providers. get() passes the model and the view to
 * the constructor, then sets the error handler, Application and AppManager through
 * CavePersonPresenter_MembersInjector's static setters. Each get() builds a new presenter and
 * reads every provider again, so one presenter's model and view come from whatever those providers
 * return at that moment. create() only stores the providers. newInstance() takes a model and view
 * directly and sets none of the three fields.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.CavePersonContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CavePersonPresenter_Factory implements Factory<CavePersonPresenter> {
  private final Provider<CavePersonContract.Model> modelProvider;

  private final Provider<CavePersonContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CavePersonPresenter_Factory(Provider<CavePersonContract.Model> modelProvider,
      Provider<CavePersonContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public CavePersonPresenter get() {
    // The model and view are the only constructor arguments. The other three dependencies can only
    // be attached after this line returns the object.
    CavePersonPresenter instance = new CavePersonPresenter(modelProvider.get(), rootViewProvider.get());
    // The three setters run in a fixed order, handler, Application, AppManager, matching
    // injectMembers() in the injector.
    CavePersonPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CavePersonPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CavePersonPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static CavePersonPresenter_Factory create(
      Provider<CavePersonContract.Model> modelProvider,
      Provider<CavePersonContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CavePersonPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * The result has no error handler, Application or AppManager. These must be set separately
   * before any code relies on them.
   */
  public static CavePersonPresenter newInstance(CavePersonContract.Model model,
      CavePersonContract.View rootView) {
    return new CavePersonPresenter(model, rootView);
  }
}
