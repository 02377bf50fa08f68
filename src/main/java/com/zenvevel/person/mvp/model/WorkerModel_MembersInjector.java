/*
 * Populates mGson and mApplication on an existing WorkerModel. injectMembers fetches one Gson and
 * one Application from the stored providers and assigns them in that order through the static
 * helpers, which WorkerModel_Factory also calls straight after construction.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkerModel_MembersInjector implements MembersInjector<WorkerModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WorkerModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WorkerModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WorkerModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WorkerModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(WorkerModel instance, Gson mGson) {
    // Direct assignment with no check: whatever the caller passes, null included, replaces the
    // field's value.
    instance.mGson = mGson;
  }

  public static void injectMApplication(WorkerModel instance, Application mApplication) {
    // Same direct assignment for the Application reference.
    instance.mApplication = mApplication;
  }
}
