/*
 * Fills the mGson and mApplication fields of an existing WorkerAddModel. injectMembers takes one
 * value from each stored provider and assigns them in that order through the static helpers, which
 * WorkerAddModel_Factory also calls after constructing the model.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkerAddModel_MembersInjector implements MembersInjector<WorkerAddModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WorkerAddModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WorkerAddModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WorkerAddModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WorkerAddModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(WorkerAddModel instance, Gson mGson) {
    // Direct field write with no null check; an existing value is overwritten.
    instance.mGson = mGson;
  }

  public static void injectMApplication(WorkerAddModel instance, Application mApplication) {
    // Same direct assignment for the Application field.
    instance.mApplication = mApplication;
  }
}
