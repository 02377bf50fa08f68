/*
 * Fills the mGson and mApplication fields of an existing GisLandModel. injectMembers takes one
 * value from each provider and hands it to the matching static setter; GisLandModel_Factory calls
 * those same setters directly after construction. The setters assign the fields directly, so the
 * fields must be visible within this package.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GisLandModel_MembersInjector implements MembersInjector<GisLandModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GisLandModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GisLandModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GisLandModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GisLandModel instance) {
    // Both providers are queried on every call; neither setter checks for null.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(GisLandModel instance, Gson mGson) {
    // This overwrites any value already in the field.
    instance.mGson = mGson;
  }

  public static void injectMApplication(GisLandModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
