/*
 * Creates SearchResultModel objects for the injection graph. get() passes the repository manager
 * to the constructor, then uses SearchResultModel_MembersInjector's static setters to add Gson and
 * Application to the new object. No instance is cached: each get() call constructs another model
 * and reads every provider once more. create() builds the factory from providers. newInstance()
 * runs the constructor alone and leaves the two fields unset.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchResultModel_Factory implements Factory<SearchResultModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchResultModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchResultModel get() {
    // Field values can only be written after this object exists, which fixes the order of the
    // three provider reads.
    SearchResultModel instance = new SearchResultModel(repositoryManagerProvider.get());
    SearchResultModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchResultModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchResultModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchResultModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SearchResultModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchResultModel(repositoryManager);
  }
}
