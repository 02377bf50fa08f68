/*
 * Sets the Gson and Application fields of a SceneBridgeModel built elsewhere. Both providers are
 * kept in final fields and read on every injectMembers call. The static setters accept values
 * directly, and SceneBridgeModel_Factory uses them after its constructor call.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneBridgeModel_MembersInjector implements MembersInjector<SceneBridgeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SceneBridgeModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SceneBridgeModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SceneBridgeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SceneBridgeModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SceneBridgeModel instance, Gson mGson) {
    // This overwrites whatever mGson held before, including on a second injection, and a null
    // argument is stored unchanged.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SceneBridgeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
