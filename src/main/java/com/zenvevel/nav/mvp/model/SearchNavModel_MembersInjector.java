/*
 * Writes Gson and Application into an existing SearchNavModel. injectMembers() reads both
 * providers on each call and assigns the fields in a fixed order. SearchNavModel_Factory.get()
 * reuses the two static setters after construction, so both creation paths share one assignment
 * rule per field.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNavModel_MembersInjector implements MembersInjector<SearchNavModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchNavModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchNavModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchNavModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchNavModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * This assignment reaches into the model, so the field must not become private.
   */
  public static void injectMGson(SearchNavModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchNavModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
