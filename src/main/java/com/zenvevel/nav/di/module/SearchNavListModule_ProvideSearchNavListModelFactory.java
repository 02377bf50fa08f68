/*
 * Supplies SearchNavListContract.Model: get pulls a SearchNavListModel from modelProvider and
 * hands it to SearchNavListModule.provideSearchNavListModel, accepting the result only if it is
 * non-null. Both fields are fixed at construction and shared by every later call.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchNavListContract;
import com.zenvevel.nav.mvp.model.SearchNavListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchNavListModule_ProvideSearchNavListModelFactory implements Factory<SearchNavListContract.Model> {
  private final SearchNavListModule module;

  private final Provider<SearchNavListModel> modelProvider;

  public SearchNavListModule_ProvideSearchNavListModelFactory(SearchNavListModule module,
      Provider<SearchNavListModel> modelProvider) {
    this.module = module;
    // The provider is kept for later and is not asked for a model until get runs.
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchNavListContract.Model get() {
    // The provider lookup and the module call both repeat on each get, and nothing is cached.
    return provideSearchNavListModel(module, modelProvider.get());
  }

  public static SearchNavListModule_ProvideSearchNavListModelFactory create(
      SearchNavListModule module, Provider<SearchNavListModel> modelProvider) {
    return new SearchNavListModule_ProvideSearchNavListModelFactory(module, modelProvider);
  }

  public static SearchNavListContract.Model provideSearchNavListModel(SearchNavListModule instance,
      SearchNavListModel model) {
    return Preconditions.checkNotNull(
        instance.provideSearchNavListModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
