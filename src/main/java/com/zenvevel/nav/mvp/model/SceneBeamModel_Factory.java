/*
 * Builds SceneBeamModel objects in two steps: construction with the IRepositoryManager from its
 * provider, then assignment of the Gson and Application fields through
 * SceneBeamModel_MembersInjector. The stored providers are read again on each get call, so each
 * call yields a separate instance.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneBeamModel_Factory implements Factory<SceneBeamModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SceneBeamModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SceneBeamModel get() {
    // If the repository manager provider or the constructor throws, no object is returned and the
    // Gson and Application providers are never asked.
    SceneBeamModel instance = new SceneBeamModel(repositoryManagerProvider.get());
    SceneBeamModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SceneBeamModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SceneBeamModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SceneBeamModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SceneBeamModel newInstance(IRepositoryManager repositoryManager) {
    // This only constructs the object, so this method leaves mGson and mApplication unassigned.
    return new SceneBeamModel(repositoryManager);
  }
}
