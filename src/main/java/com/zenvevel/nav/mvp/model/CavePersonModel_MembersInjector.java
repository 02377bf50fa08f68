/*
 * Fills the mGson and mApplication fields of an existing CavePersonModel. injectMembers takes one
 * value from each provider and hands it to the matching static setter; CavePersonModel_Factory
 * calls those same setters directly. Because the setters assign the fields directly, the fields
 * must be visible within this package.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CavePersonModel_MembersInjector implements MembersInjector<CavePersonModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CavePersonModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CavePersonModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CavePersonModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CavePersonModel instance) {
    // Neither setter checks for null, so any value a provider returns is stored as is.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(CavePersonModel instance, Gson mGson) {
    // This replaces any value already in the field.
    instance.mGson = mGson;
  }

  public static void injectMApplication(CavePersonModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
