/*
 * Fills in the Gson and Application fields of a NavModel that already exists, taking values from
 * two providers kept in final fields. injectMembers runs both assignments in order. The static
 * setters work without an instance of this class, and NavModel_Factory uses them too.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavModel_MembersInjector implements MembersInjector<NavModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public NavModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<NavModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new NavModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(NavModel instance) {
    // The providers are queried on every injectMembers call, not once at construction.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(NavModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(NavModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
