/*
 * Builds ManageModel objects for Dagger. get passes an IRepositoryManager to the constructor, then
 * fills the Gson and Application fields through the static methods of ManageModel_MembersInjector.
 * The three providers are stored once and queried on every get call, so each call that returns
 * normally yields a new object.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageModel_Factory implements Factory<ManageModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ManageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ManageModel get() {
    // Construction comes first, so the constructor runs before this factory sets mGson and
    // mApplication and cannot rely on them.
    ManageModel instance = new ManageModel(repositoryManagerProvider.get());
    ManageModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ManageModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ManageModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ManageModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ManageModel newInstance(IRepositoryManager repositoryManager) {
    // This skips field injection entirely, so the caller must set mGson and mApplication itself.
    return new ManageModel(repositoryManager);
  }
}
