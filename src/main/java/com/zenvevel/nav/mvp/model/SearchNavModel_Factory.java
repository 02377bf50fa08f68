/*
 * Produces SearchNavModel objects in two stages. The constructor receives the repository manager,
 * and then SearchNavModel_MembersInjector's static setters add Gson and Application. Each get()
 * builds a fresh model and reads every provider again. create() only stores the three providers.
 * newInstance() skips the field stage entirely, so a model made that way needs its fields set
 * separately before they are used.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNavModel_Factory implements Factory<SearchNavModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchNavModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SearchNavModel get() {
    SearchNavModel instance = new SearchNavModel(repositoryManagerProvider.get());
    SearchNavModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SearchNavModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SearchNavModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchNavModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The Gson and Application providers are not consulted here. The returned model holds only the
   * repository manager.
   */
  public static SearchNavModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchNavModel(repositoryManager);
  }
}
