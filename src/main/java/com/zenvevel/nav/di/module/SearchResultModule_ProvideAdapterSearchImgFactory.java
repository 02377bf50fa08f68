/*
 * Supplies the AdapterSearchImg by calling SearchResultModule.provideAdapterSearchImg. get() and
 * the static helper share one path, which ends in a null check, so a null adapter from the module
 * fails with NullPointerException.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.ui.adapter.AdapterSearchImg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultModule_ProvideAdapterSearchImgFactory implements Factory<AdapterSearchImg> {
  private final SearchResultModule module;

  public SearchResultModule_ProvideAdapterSearchImgFactory(SearchResultModule module) {
    this.module = module;
  }

  @Override
  public AdapterSearchImg get() {
    // The module method runs again on each call; this factory holds no instance of its own.
    return provideAdapterSearchImg(module);
  }

  public static SearchResultModule_ProvideAdapterSearchImgFactory create(
      SearchResultModule module) {
    return new SearchResultModule_ProvideAdapterSearchImgFactory(module);
  }

  public static AdapterSearchImg provideAdapterSearchImg(SearchResultModule instance) {
    // The quoted text becomes the NullPointerException message.
    return Preconditions.checkNotNull(
        instance.provideAdapterSearchImg(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
