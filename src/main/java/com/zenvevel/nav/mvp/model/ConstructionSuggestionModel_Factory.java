/*
 * Creates a ConstructionSuggestionModel in two phases. The constructor receives the
 * IRepositoryManager, and then the Gson and Application values are written into its fields through
 * ConstructionSuggestionModel_MembersInjector's static setters. Every get() queries all three
 * providers and returns a newly constructed model, so any sharing of the repository manager, Gson
 * or Application comes from how those providers are scoped.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConstructionSuggestionModel_Factory implements Factory<ConstructionSuggestionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ConstructionSuggestionModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ConstructionSuggestionModel get() {
    // The constructor runs before field injection, so mGson and mApplication have not been set by
    // this factory while it executes.
    ConstructionSuggestionModel instance = new ConstructionSuggestionModel(repositoryManagerProvider.get());
    // Gson is injected before Application, the same order injectMembers uses.
    ConstructionSuggestionModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ConstructionSuggestionModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ConstructionSuggestionModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ConstructionSuggestionModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * newInstance skips field injection; a caller using it must set mGson and mApplication
   * separately.
   */
  public static ConstructionSuggestionModel newInstance(IRepositoryManager repositoryManager) {
    return new ConstructionSuggestionModel(repositoryManager);
  }
}
