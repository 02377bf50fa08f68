/*
 * Builds the SearchResultContract.Model binding. get() first takes a SearchResultModel from
 * modelProvider, then hands it to SearchResultModule.provideSearchResultModel. The module method
 * chooses what Model to return, and that value is null-checked before it leaves the factory.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchResultContract;
import com.zenvevel.nav.mvp.model.SearchResultModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchResultModule_ProvideSearchResultModelFactory implements Factory<SearchResultContract.Model> {
  private final SearchResultModule module;

  /**
   * This provider is asked for the concrete model on every get() call.
   */
  private final Provider<SearchResultModel> modelProvider;

  public SearchResultModule_ProvideSearchResultModelFactory(
      SearchResultModule module, Provider<SearchResultModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchResultContract.Model get() {
    // The argument is evaluated before the module method runs, so the SearchResultModel is created
    // or fetched even if the module ignores it.
    return provideSearchResultModel(module, modelProvider.get());
  }

  public static SearchResultModule_ProvideSearchResultModelFactory create(
      SearchResultModule module, Provider<SearchResultModel> modelProvider) {
    return new SearchResultModule_ProvideSearchResultModelFactory(module, modelProvider);
  }

  public static SearchResultContract.Model provideSearchResultModel(
      SearchResultModule instance, SearchResultModel model) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSearchResultModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
