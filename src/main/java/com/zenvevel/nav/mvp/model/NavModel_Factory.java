/*
 * Produces NavModel objects on demand. get constructs one from the IRepositoryManager provider,
 * then sets its Gson and Application fields through NavModel_MembersInjector's static methods.
 * create just wraps the constructor, and newInstance only constructs, for callers that set the
 * fields another way.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavModel_Factory implements Factory<NavModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NavModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public NavModel get() {
    // The object is built before the fields are set, so the NavModel constructor sees mGson and
    // mApplication not yet assigned by this factory.
    NavModel instance = new NavModel(repositoryManagerProvider.get());
    NavModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    NavModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static NavModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new NavModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static NavModel newInstance(IRepositoryManager repositoryManager) {
    // No provider is consulted here, and the returned NavModel has not had mGson or mApplication
    // injected.
    return new NavModel(repositoryManager);
  }
}
