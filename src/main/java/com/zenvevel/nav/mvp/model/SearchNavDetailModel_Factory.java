/*
 * Creates SearchNavDetailModel objects. get passes the IRepositoryManager from its provider to the
 * constructor, then sets the Gson and Application fields through
 * SearchNavDetailModel_MembersInjector. The providers are stored once by create or the constructor
 * and consulted on every get, so each call that returns normally gives a distinct, injected
 * object.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNavDetailModel_Factory implements Factory<SearchNavDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchNavDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchNavDetailModel get() {
    // The constructor receives only the repository manager. mGson and mApplication are assigned
    // after it returns, so it cannot use values from this factory.
    SearchNavDetailModel instance = new SearchNavDetailModel(repositoryManagerProvider.get());
    SearchNavDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchNavDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchNavDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchNavDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SearchNavDetailModel newInstance(IRepositoryManager repositoryManager) {
    // This bypasses the providers and field injection, returning an object whose mGson and
    // mApplication this method has not set.
    return new SearchNavDetailModel(repositoryManager);
  }
}
