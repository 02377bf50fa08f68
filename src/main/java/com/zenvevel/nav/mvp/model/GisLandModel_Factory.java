/*
 * Creates a GisLandModel in two phases. The constructor receives the IRepositoryManager, and then
 * the Gson and Application values are written into its fields through
 * GisLandModel_MembersInjector's static setters. All three providers are queried on each get(),
 * and each call builds a new model.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GisLandModel_Factory implements Factory<GisLandModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GisLandModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GisLandModel get() {
    // The constructor runs before field injection, so mGson and mApplication are not yet set by
    // this factory while it executes.
    GisLandModel instance = new GisLandModel(repositoryManagerProvider.get());
    // Gson is injected before Application, matching the order in injectMembers.
    GisLandModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GisLandModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GisLandModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GisLandModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * newInstance only constructs the object; a caller using it must inject mGson and mApplication
   * separately.
   */
  public static GisLandModel newInstance(IRepositoryManager repositoryManager) {
    return new GisLandModel(repositoryManager);
  }
}
