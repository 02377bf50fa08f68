/*
 * Returns a new PersonalPresenter from each get call. The model and view providers feed the
 * constructor. The error handler, application and app manager are then written with the static
 * setters of PersonalPresenter_MembersInjector. No presenter is kept between calls, so two get
 * calls give two distinct objects unless the surrounding setup caches them.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.PersonalContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PersonalPresenter_Factory implements Factory<PersonalPresenter> {
  private final Provider<PersonalContract.Model> modelProvider;

  private final Provider<PersonalContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PersonalPresenter_Factory(
      Provider<PersonalContract.Model> modelProvider,
      Provider<PersonalContract.View> rootViewProvider,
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
  public PersonalPresenter get() {
    // Construction happens before the three fields are set, so the presenter's constructor should
    // not expect them to have been filled by this factory.
    PersonalPresenter instance =
        newInstance(modelProvider.get(), rootViewProvider.get());
    PersonalPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    PersonalPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    PersonalPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static PersonalPresenter_Factory create(
      Provider<PersonalContract.Model> modelProvider,
      Provider<PersonalContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PersonalPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mAppManagerProvider);
  }

  /**
   * For callers that already hold a model and view and want the presenter without providers. It
   * does not set the error handler, application or app manager.
   */
  public static PersonalPresenter newInstance(
      PersonalContract.Model model, PersonalContract.View rootView) {
    return new PersonalPresenter(model, rootView);
  }
}
