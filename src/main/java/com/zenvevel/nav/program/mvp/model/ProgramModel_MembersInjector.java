/*
 * Sets the Gson and Application fields on an existing ProgramModel. injectMembers fetches one
 * value from each held provider and assigns it through the two static helpers.
 * ProgramModel_Factory calls those same helpers right after construction.
 */
package com.zenvevel.nav.program.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramModel_MembersInjector implements MembersInjector<ProgramModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProgramModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ProgramModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProgramModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ProgramModel instance) {
    // Gson is assigned before Application. The two writes do not depend on each other.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Public and static so the model factory can set the field directly.
   */
  public static void injectMGson(ProgramModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Writes the given value as is, with no null check.
   */
  public static void injectMApplication(ProgramModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
