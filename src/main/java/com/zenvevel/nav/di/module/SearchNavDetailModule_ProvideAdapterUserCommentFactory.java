/*
 * Supplies an AdapterUserComment from SearchNavDetailModule.provideAdapterUserComment, with no
 * inputs beyond the module, and turns a null return into a NullPointerException.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.ui.adapter.AdapterUserComment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchNavDetailModule_ProvideAdapterUserCommentFactory implements Factory<AdapterUserComment> {
  private final SearchNavDetailModule module;

  public SearchNavDetailModule_ProvideAdapterUserCommentFactory(SearchNavDetailModule module) {
    this.module = module;
  }

  @Override
  public AdapterUserComment get() {
    // Each get calls the module again, and this factory caches nothing.
    return provideAdapterUserComment(module);
  }

  public static SearchNavDetailModule_ProvideAdapterUserCommentFactory create(
      SearchNavDetailModule module) {
    return new SearchNavDetailModule_ProvideAdapterUserCommentFactory(module);
  }

  public static AdapterUserComment provideAdapterUserComment(SearchNavDetailModule instance) {
    // The static helper lets a caller holding the module get the same null-checked adapter without
    // a factory.
    return Preconditions.checkNotNull(
        instance.provideAdapterUserComment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
