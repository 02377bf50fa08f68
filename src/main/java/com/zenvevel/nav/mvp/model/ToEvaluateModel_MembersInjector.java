/*
 * Assigns Gson and Application to a ToEvaluateModel after it has been built. injectMembers() reads
 * both providers each time it runs and sets the fields in order. ToEvaluateModel_Factory.get()
 * calls the same static setters, so a change here changes both creation paths.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEvaluateModel_MembersInjector implements MembersInjector<ToEvaluateModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ToEvaluateModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ToEvaluateModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ToEvaluateModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ToEvaluateModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This is a direct field write, which keeps it dependent on the field's visibility from this
   * package.
   */
  public static void injectMGson(ToEvaluateModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ToEvaluateModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
