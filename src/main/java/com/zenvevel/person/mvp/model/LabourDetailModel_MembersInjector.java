/*
 * Assigns the mGson and mApplication fields of an already built LabourDetailModel. injectMembers
 * reads each provider once and writes the Gson first, then the Application. The static inject
 * methods do the individual assignments and are also called directly by LabourDetailModel_Factory
 * after it constructs the model.
 */
package com.zenvevel.person.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabourDetailModel_MembersInjector implements MembersInjector<LabourDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LabourDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LabourDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LabourDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LabourDetailModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(LabourDetailModel instance, Gson mGson) {
    // Writes the field directly, so the field must be visible within this package; any earlier
    // value is replaced and null is stored as given.
    instance.mGson = mGson;
  }

  public static void injectMApplication(LabourDetailModel instance, Application mApplication) {
    // Same direct write for the Application reference.
    instance.mApplication = mApplication;
  }
}
