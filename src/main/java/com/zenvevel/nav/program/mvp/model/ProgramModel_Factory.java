/*
 * Builds ProgramModel instances fully wired. get() constructs the model with a repository manager,
 * then fills its Gson and Application fields through ProgramModel_MembersInjector's static
 * helpers. Each provider is queried once per call, so each get() yields a freshly built model.
 */
package com.zenvevel.nav.program.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramModel_Factory implements Factory<ProgramModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Source of the Application, which is field-injected after construction.
   */
  private final Provider<Application> mApplicationProvider;

  public ProgramModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ProgramModel get() {
    // The constructor receives only the repository manager, so mGson and mApplication are not yet
    // set while it runs.
    ProgramModel instance = new ProgramModel(repositoryManagerProvider.get());
    // Uses the injector's static helpers, so no injector instance is created.
    ProgramModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ProgramModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ProgramModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProgramModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls only the constructor. Its Gson and Application fields stay unset until the caller
   * injects them.
   */
  public static ProgramModel newInstance(IRepositoryManager repositoryManager) {
    return new ProgramModel(repositoryManager);
  }
}
