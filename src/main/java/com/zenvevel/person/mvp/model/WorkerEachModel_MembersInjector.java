/*
 * Injects mGson and mApplication into an existing WorkerEachModel. injectMembers takes a value
 * from each provider and writes them in turn. The static helpers are shared with
 * WorkerEachModel_Factory, which invokes them directly after it runs the constructor.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkerEachModel_MembersInjector implements MembersInjector<WorkerEachModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WorkerEachModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WorkerEachModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WorkerEachModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WorkerEachModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(WorkerEachModel instance, Gson mGson) {
    // Plain field write: null is stored as given and a prior value is replaced.
    instance.mGson = mGson;
  }

  public static void injectMApplication(WorkerEachModel instance, Application mApplication) {
    // Same plain write for the Application field.
    instance.mApplication = mApplication;
  }
}
