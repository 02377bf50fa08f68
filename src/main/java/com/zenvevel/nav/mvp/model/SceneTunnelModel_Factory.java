/*
 * Produces SceneTunnelModel objects for Dagger. get calls the constructor with an
 * IRepositoryManager, then injects Gson and Application using SceneTunnelModel_MembersInjector's
 * static methods. The three providers are fixed at construction and read again on each get, and
 * each get that returns normally creates a new object.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneTunnelModel_Factory implements Factory<SceneTunnelModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SceneTunnelModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public SceneTunnelModel get() {
    // An exception from the repository manager provider or the constructor stops get before any
    // field injection happens.
    SceneTunnelModel instance = new SceneTunnelModel(repositoryManagerProvider.get());
    SceneTunnelModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    SceneTunnelModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static SceneTunnelModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SceneTunnelModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static SceneTunnelModel newInstance(IRepositoryManager repositoryManager) {
    // This leaves mGson and mApplication for the caller to assign, for example through
    // SceneTunnelModel_MembersInjector's static setters.
    return new SceneTunnelModel(repositoryManager);
  }
}
