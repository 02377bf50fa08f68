/*
 * Builds SearchNavListModel objects. get() first constructs one from the repository manager, then
 * sets its Gson and Application fields through the static setters in
 * SearchNavListModel_MembersInjector. Every get() call creates a new model and asks all three
 * providers again, so any sharing of Gson, Application or repository manager objects depends only
 * on the providers passed in. create() wraps the providers in a factory. newInstance() runs only
 * the constructor, so its result has neither field set.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNavListModel_Factory implements Factory<SearchNavListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchNavListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchNavListModel get() {
    // The constructor has to run first because the two field setters below write into the object
    // it returns.
    SearchNavListModel instance = new SearchNavListModel(repositoryManagerProvider.get());
    SearchNavListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchNavListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchNavListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchNavListModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SearchNavListModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchNavListModel(repositoryManager);
  }
}
