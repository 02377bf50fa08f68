/*
 * Assigns the Gson and Application fields on an existing SceneBeamModel. create and the
 * constructor store one provider per field. injectMembers pulls a value from each and passes it to
 * the matching static setter, and SceneBeamModel_Factory calls those same setters right after
 * constructing.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SceneBeamModel_MembersInjector implements MembersInjector<SceneBeamModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SceneBeamModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SceneBeamModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SceneBeamModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SceneBeamModel instance) {
    // Gson is fetched and assigned before the Application provider is asked, so a failure in the
    // Gson provider leaves mApplication untouched.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SceneBeamModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SceneBeamModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
