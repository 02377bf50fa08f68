/*
 * Fills the Gson and Application fields of a SearchNavListModel that has already been constructed.
 * injectMembers() takes a value from each provider on every call and writes mGson, then
 * mApplication. SearchNavListModel_Factory.get() calls the static setters directly, so a change to
 * how a field is assigned affects both paths.
 */
package com.zenvevel.nav.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNavListModel_MembersInjector implements MembersInjector<SearchNavListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public SearchNavListModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<SearchNavListModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SearchNavListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(SearchNavListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(SearchNavListModel instance, Gson mGson) {
    // This assigns the field directly, so mGson on the model must stay visible to this package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(SearchNavListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
