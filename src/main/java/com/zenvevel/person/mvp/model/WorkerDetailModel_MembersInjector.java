/*
 * Sets the mGson and mApplication fields on a WorkerDetailModel that already exists. injectMembers
 * resolves both providers and assigns the Gson first, then the Application, through static helpers
 * that WorkerDetailModel_Factory also calls right after constructing the model.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkerDetailModel_MembersInjector implements MembersInjector<WorkerDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WorkerDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WorkerDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WorkerDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WorkerDetailModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(WorkerDetailModel instance, Gson mGson) {
    // Assigns the field directly with no null check, overwriting any value it held.
    instance.mGson = mGson;
  }

  public static void injectMApplication(WorkerDetailModel instance, Application mApplication) {
    // Same direct write for the Application reference.
    instance.mApplication = mApplication;
  }
}
