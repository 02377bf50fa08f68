/*
 * Fills the mGson and mApplication fields of an existing ConstructionSuggestionModel.
 * injectMembers reads one value from each provider and passes it to the matching static setter,
 * and ConstructionSuggestionModel_Factory calls those same setters right after construction. The
 * setters assign the fields directly, so the fields must be visible within this package.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConstructionSuggestionModel_MembersInjector implements MembersInjector<ConstructionSuggestionModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ConstructionSuggestionModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ConstructionSuggestionModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ConstructionSuggestionModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ConstructionSuggestionModel instance) {
    // Each call queries both providers again; no value is kept in the injector between calls.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(ConstructionSuggestionModel instance, Gson mGson) {
    // No null check is made here; whatever the caller passes is stored.
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      ConstructionSuggestionModel instance, Application mApplication) {
    // Any earlier Application value in the field is overwritten.
    instance.mApplication = mApplication;
  }
}
