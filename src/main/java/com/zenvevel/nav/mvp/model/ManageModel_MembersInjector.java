/*
 * Assigns the Gson and Application fields of an existing ManageModel from two stored providers.
 * injectMembers fills both in one call. The static injectMGson and injectMApplication each set one
 * field, and ManageModel_Factory.get calls them after construction.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageModel_MembersInjector implements MembersInjector<ManageModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ManageModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ManageModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ManageModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ManageModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ManageModel instance, Gson mGson) {
    // This is a plain assignment with no null check, so a null argument is stored as is. The field
    // must stay reachable from this package for the line to compile.
    instance.mGson = mGson;
  }

  public static void injectMApplication(ManageModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
