/*
 * Supplies the ConstructionSuggestionContract.View from ConstructionSuggestionModule. It takes no
 * dependencies besides the module, and each get() asks that module again through the static
 * provideConstructionSuggestionView.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstructionSuggestionModule_ProvideConstructionSuggestionViewFactory implements Factory<ConstructionSuggestionContract.View> {
  private final ConstructionSuggestionModule module;

  public ConstructionSuggestionModule_ProvideConstructionSuggestionViewFactory(
      ConstructionSuggestionModule module) {
    this.module = module;
  }

  @Override
  public ConstructionSuggestionContract.View get() {
    return provideConstructionSuggestionView(module);
  }

  public static ConstructionSuggestionModule_ProvideConstructionSuggestionViewFactory create(
      ConstructionSuggestionModule module) {
    return new ConstructionSuggestionModule_ProvideConstructionSuggestionViewFactory(module);
  }

  public static ConstructionSuggestionContract.View provideConstructionSuggestionView(
      ConstructionSuggestionModule instance) {
    // checkNotNull turns a null view from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideConstructionSuggestionView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
