/*
 * Supplies SceneBridgeModel objects. get constructs one from the repository manager provider, then
 * sets its Gson and Application fields through SceneBridgeModel_MembersInjector's static methods.
 * create and the public constructor both just store the three providers. newInstance builds an
 * object without touching the providers or the fields.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneBridgeModel_Factory implements Factory<SceneBridgeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SceneBridgeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SceneBridgeModel get() {
    // The constructor runs before field injection, so it cannot depend on this factory having set
    // mGson or mApplication.
    SceneBridgeModel instance = new SceneBridgeModel(repositoryManagerProvider.get());
    // The providers are queried on every get, so the factory caches no value.
    SceneBridgeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SceneBridgeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SceneBridgeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SceneBridgeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SceneBridgeModel newInstance(IRepositoryManager repositoryManager) {
    return new SceneBridgeModel(repositoryManager);
  }
}
