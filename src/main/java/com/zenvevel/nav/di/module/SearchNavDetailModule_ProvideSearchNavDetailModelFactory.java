/*
 * Supplies SearchNavDetailContract.Model by taking a SearchNavDetailModel from modelProvider and
 * passing it to SearchNavDetailModule.provideSearchNavDetailModel. get and the static helper share
 * one null check, and create is an alternative to the constructor.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchNavDetailContract;
import com.zenvevel.nav.mvp.model.SearchNavDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchNavDetailModule_ProvideSearchNavDetailModelFactory implements Factory<SearchNavDetailContract.Model> {
  private final SearchNavDetailModule module;

  private final Provider<SearchNavDetailModel> modelProvider;

  public SearchNavDetailModule_ProvideSearchNavDetailModelFactory(SearchNavDetailModule module,
      Provider<SearchNavDetailModel> modelProvider) {
    this.module = module;
    // The provider is held, not called; a model is requested only when get runs.
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchNavDetailContract.Model get() {
    // Each call asks the provider first and then the module, and no result is cached.
    return provideSearchNavDetailModel(module, modelProvider.get());
  }

  public static SearchNavDetailModule_ProvideSearchNavDetailModelFactory create(
      SearchNavDetailModule module, Provider<SearchNavDetailModel> modelProvider) {
    return new SearchNavDetailModule_ProvideSearchNavDetailModelFactory(module, modelProvider);
  }

  public static SearchNavDetailContract.Model provideSearchNavDetailModel(
      SearchNavDetailModule instance, SearchNavDetailModel model) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSearchNavDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
