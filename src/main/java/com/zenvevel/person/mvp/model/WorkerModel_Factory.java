/*
 * Creates WorkerModel instances: get runs the constructor with a repository manager, then uses
 * WorkerModel_MembersInjector to set mGson and mApplication from their providers, so each call
 * returns a new model with both fields assigned. create wraps the three providers. newInstance
 * runs only the constructor and leaves both fields for the caller to set.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerModel_Factory implements Factory<WorkerModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WorkerModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WorkerModel get() {
    // Constructor first, fields second, because the injector helpers need the built instance.
    WorkerModel instance = new WorkerModel(repositoryManagerProvider.get());
    WorkerModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WorkerModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WorkerModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WorkerModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static WorkerModel newInstance(IRepositoryManager repositoryManager) {
    // Field injection is skipped here, unlike in get.
    return new WorkerModel(repositoryManager);
  }
}
