/*
 * Supplies ProgressModel objects for Dagger. get constructs one with the repository manager from
 * its provider, then uses ProgressModel_MembersInjector's static methods to set the Gson and
 * Application fields, so the object leaves get populated. newInstance does construction only.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressModel_Factory implements Factory<ProgressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProgressModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ProgressModel get() {
    // Each get call creates a new ProgressModel. The providers decide whether those objects share
    // the dependencies injected into them.
    ProgressModel instance = new ProgressModel(repositoryManagerProvider.get());
    ProgressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    // Application is set last, so until this line runs this factory has not assigned mApplication,
    // including while the constructor runs.
    ProgressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ProgressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProgressModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static ProgressModel newInstance(IRepositoryManager repositoryManager) {
    return new ProgressModel(repositoryManager);
  }
}
