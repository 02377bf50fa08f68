/*
 * Builds ProgramDetailModel instances fully wired. get() constructs the model with a repository
 * manager, then sets its Gson and Application fields through the static helpers of
 * ProgramDetailModel_MembersInjector. Each of the three providers is queried once per call.
 */
package com.zenvevel.nav.program.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDetailModel_Factory implements Factory<ProgramDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  /**
   * Source of the Application, which is field-injected after construction.
   */
  private final Provider<Application> mApplicationProvider;

  public ProgramDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ProgramDetailModel get() {
    // Only the repository manager goes through the constructor. Gson and Application are set
    // afterwards, so the constructor body cannot yet see those two fields.
    ProgramDetailModel instance = new ProgramDetailModel(repositoryManagerProvider.get());
    // Uses the injector's static helpers directly, without building a MembersInjector instance.
    ProgramDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ProgramDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    // The model is returned only after both fields are set.
    return instance;
  }

  public static ProgramDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProgramDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Calls only the constructor. The mGson and mApplication fields stay unset unless the caller
   * injects them separately.
   */
  public static ProgramDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new ProgramDetailModel(repositoryManager);
  }
}
