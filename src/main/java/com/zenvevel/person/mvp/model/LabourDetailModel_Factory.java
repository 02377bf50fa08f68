/*
 * Builds LabourDetailModel objects in two stages: the constructor receives the repository manager,
 * then the Gson and Application fields are filled through LabourDetailModel_MembersInjector. Each
 * of the three providers is read once per get call, and each call yields a new model. newInstance
 * performs only the constructor stage, so the Gson and Application fields of a model it returns
 * are not filled by this class.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LabourDetailModel_Factory implements Factory<LabourDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LabourDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LabourDetailModel get() {
    // The constructor has to run first because the fields can only be assigned on an existing
    // object; field injection follows it.
    LabourDetailModel instance = new LabourDetailModel(repositoryManagerProvider.get());
    LabourDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LabourDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LabourDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LabourDetailModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static LabourDetailModel newInstance(IRepositoryManager repositoryManager) {
    // Leaves mGson and mApplication for the caller to set, unlike get.
    return new LabourDetailModel(repositoryManager);
  }
}
