/*
 * Makes ToEvaluateModel objects. get() constructs one with the repository manager, then fills Gson
 * and Application through ToEvaluateModel_MembersInjector's static setters. Every get() call
 * yields a new model and reads all three providers again. create() stores the providers for later
 * calls. newInstance() is a constructor-only path whose result lacks both injected fields.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToEvaluateModel_Factory implements Factory<ToEvaluateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ToEvaluateModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ToEvaluateModel get() {
    ToEvaluateModel instance = new ToEvaluateModel(repositoryManagerProvider.get());
    ToEvaluateModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ToEvaluateModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ToEvaluateModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ToEvaluateModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the repository manager reaches the model here. mGson and mApplication stay unassigned.
   */
  public static ToEvaluateModel newInstance(IRepositoryManager repositoryManager) {
    return new ToEvaluateModel(repositoryManager);
  }
}
