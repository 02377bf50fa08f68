/*
 * Builds the SearchNavContract.Model binding in two steps. First get() asks modelProvider for a
 * SearchNavModel, then it passes that model to SearchNavModule.provideSearchNavModel and
 * null-checks the result. The module method decides which Model object comes back; this factory
 * only fixes the order of the two calls and rejects null.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.SearchNavContract;
import com.zenvevel.nav.mvp.model.SearchNavModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchNavModule_ProvideSearchNavModelFactory implements Factory<SearchNavContract.Model> {
  private final SearchNavModule module;

  private final Provider<SearchNavModel> modelProvider;

  public SearchNavModule_ProvideSearchNavModelFactory(
      SearchNavModule module, Provider<SearchNavModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchNavContract.Model get() {
    // The provider is queried on every get(), so whether the same SearchNavModel is reused depends
    // on how that provider is scoped.
    return provideSearchNavModel(module, modelProvider.get());
  }

  public static SearchNavModule_ProvideSearchNavModelFactory create(
      SearchNavModule module, Provider<SearchNavModel> modelProvider) {
    return new SearchNavModule_ProvideSearchNavModelFactory(module, modelProvider);
  }

  public static SearchNavContract.Model provideSearchNavModel(
      SearchNavModule instance, SearchNavModel model) {
    // A null return from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSearchNavModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
