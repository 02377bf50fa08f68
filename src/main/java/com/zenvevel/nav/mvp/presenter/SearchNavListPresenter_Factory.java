/*
 * Builds a ready-to-use SearchNavListPresenter each time the object graph asks for one. The five
 * providers are stored once at construction. Each get() pulls a model and a view, passes them to
 * the presenter's constructor, and then sets the error handler, application and app manager fields
 * through the static setters in SearchNavListPresenter_MembersInjector. Construction has to come
 * first because those setters write into an instance that must already exist.
 */
package com.zenvevel.nav.mvp.presenter;

import android.app.Application;

import com.zenvevel.nav.mvp.contract.SearchNavListContract;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchNavListPresenter_Factory implements Factory<SearchNavListPresenter> {
  /**
   * Only the model and view providers feed the constructor; the other three feed field setters
   * after the instance exists.
   */
  private final Provider<SearchNavListContract.Model> modelProvider;

  private final Provider<SearchNavListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchNavListPresenter_Factory(
      Provider<SearchNavListContract.Model> modelProvider,
      Provider<SearchNavListContract.View> rootViewProvider,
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
  public SearchNavListPresenter get() {
    // Every call creates a new presenter and queries the providers in a fixed order: model, view,
    // error handler, application, app manager.
    SearchNavListPresenter instance = new SearchNavListPresenter(modelProvider.get(), rootViewProvider.get());
    SearchNavListPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    SearchNavListPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SearchNavListPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; none of them is called until get() runs.
   */
  public static SearchNavListPresenter_Factory create(
      Provider<SearchNavListContract.Model> modelProvider,
      Provider<SearchNavListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchNavListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from instances already in hand without touching any provider, so its error
   * handler, application and app manager fields stay unset.
   */
  public static SearchNavListPresenter newInstance(SearchNavListContract.Model model, SearchNavListContract.View rootView) {
    return new SearchNavListPresenter(model, rootView);
  }
}
