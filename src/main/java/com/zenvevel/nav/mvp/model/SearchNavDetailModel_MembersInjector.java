/*
 * Sets the Gson and Application fields of an existing SearchNavDetailModel. Two providers are held
 * in final fields, and injectMembers draws one value from each per call and stores it through the
 * static setters. SearchNavDetailModel_Factory.get also calls those setters after constructing.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNavDetailModel_MembersInjector implements MembersInjector<SearchNavDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchNavDetailModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchNavDetailModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchNavDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchNavDetailModel instance) {
    // The order is Gson then Application, so if the Gson provider throws, mApplication is left as
    // it was.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SearchNavDetailModel instance, Gson mGson) {
    // This is a plain assignment that replaces any earlier value, and mGson must remain writable
    // from this package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchNavDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
