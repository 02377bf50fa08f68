/*
 * Sets the Gson and Application fields on a SearchResultModel that already exists. injectMembers()
 * pulls a value from each stored provider per call and writes them in order. The static setters
 * are also the route SearchResultModel_Factory.get() uses after construction, so editing them
 * changes both creation paths.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultModel_MembersInjector implements MembersInjector<SearchResultModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchResultModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchResultModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchResultModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchResultModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SearchResultModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * This writes the model's field directly, so the field needs package or wider visibility.
   */
  public static void injectMApplication(SearchResultModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
