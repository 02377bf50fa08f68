/*
 * Assigns Gson and Application to an already constructed SceneTunnelModel. Each field has its own
 * stored provider. injectMembers asks both in turn and hands the results to the static setters,
 * which SceneTunnelModel_Factory also calls right after construction.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneTunnelModel_MembersInjector implements MembersInjector<SceneTunnelModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SceneTunnelModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SceneTunnelModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SceneTunnelModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SceneTunnelModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SceneTunnelModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SceneTunnelModel instance, Application mApplication) {
    // This is a direct field write, so mApplication has to stay visible to this package, and a
    // repeated call replaces the earlier value.
    instance.mApplication = mApplication;
  }
}
