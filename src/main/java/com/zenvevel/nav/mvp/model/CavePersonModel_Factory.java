/*
 * Creates a CavePersonModel in two phases. The constructor receives the IRepositoryManager, and
 * then the Gson and Application values are written into its fields through
 * CavePersonModel_MembersInjector's static setters. All three providers are queried on each get(),
 * and each call builds a new model.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CavePersonModel_Factory implements Factory<CavePersonModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CavePersonModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CavePersonModel get() {
    // The fields are set only after the constructor returns, so the constructor cannot count on
    // this factory having filled mGson or mApplication.
    CavePersonModel instance = new CavePersonModel(repositoryManagerProvider.get());
    // Gson is injected before Application; the order matters only if a setter or provider has side
    // effects.
    CavePersonModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CavePersonModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CavePersonModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CavePersonModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * newInstance runs only the constructor, so a caller using it must fill mGson and mApplication
   * itself, for example with the members injector.
   */
  public static CavePersonModel newInstance(IRepositoryManager repositoryManager) {
    return new CavePersonModel(repositoryManager);
  }
}
