/*
 * Makes WorkerEachModel objects: get builds the model with the repository manager, then sets the
 * Gson and Application on it through WorkerEachModel_MembersInjector, drawing one value from each
 * provider per call. create stores the three providers for later get calls, and newInstance covers
 * only the constructor step.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkerEachModel_Factory implements Factory<WorkerEachModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WorkerEachModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WorkerEachModel get() {
    // The construct-then-inject order is required because field injection needs an instance to
    // write into.
    WorkerEachModel instance = new WorkerEachModel(repositoryManagerProvider.get());
    WorkerEachModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WorkerEachModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WorkerEachModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WorkerEachModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static WorkerEachModel newInstance(IRepositoryManager repositoryManager) {
    // No field injection happens here; mGson and mApplication are not set by this method.
    return new WorkerEachModel(repositoryManager);
  }
}
