/*
 * Sets the Gson and Application fields on an existing ProgramDetailModel. injectMembers pulls one
 * value from each held provider and assigns it through the two static helpers.
 * ProgramDetailModel_Factory calls those same helpers right after construction, so both paths
 * write the fields the same way.
 */
package com.zenvevel.nav.program.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramDetailModel_MembersInjector implements MembersInjector<ProgramDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ProgramDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ProgramDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ProgramDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ProgramDetailModel instance) {
    // Gson is assigned before Application. Each field is written independently, and neither is
    // read here.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static and public so the model factory can set the field without an injector instance.
   */
  public static void injectMGson(ProgramDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Writes the given value as is, with no null check.
   */
  public static void injectMApplication(ProgramDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
