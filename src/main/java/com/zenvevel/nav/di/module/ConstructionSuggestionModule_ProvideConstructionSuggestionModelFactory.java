package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ConstructionSuggestionContract;
import com.zenvevel.nav.mvp.model.ConstructionSuggestionModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the ConstructionSuggestionContract.Model in two steps. It first pulls a
 * ConstructionSuggestionModel from the injected provider, then hands it to the module's
 * provideConstructionSuggestionModel, whose result is returned. Both collaborators are fixed at
 * construction and reused by every get().
 */
public final class ConstructionSuggestionModule_ProvideConstructionSuggestionModelFactory implements Factory<ConstructionSuggestionContract.Model> {
  private final ConstructionSuggestionModule module;

  /**
   * Source of the concrete model; it is asked once per get(), never cached here.
   */
  private final Provider<ConstructionSuggestionModel> modelProvider;

  public ConstructionSuggestionModule_ProvideConstructionSuggestionModelFactory(
      ConstructionSuggestionModule module,
      Provider<ConstructionSuggestionModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ConstructionSuggestionContract.Model get() {
    // The provider runs before the module, so a failure inside the provider surfaces before the
    // module method is reached.
    return provideConstructionSuggestionModel(module, modelProvider.get());
  }

  public static ConstructionSuggestionModule_ProvideConstructionSuggestionModelFactory create(
      ConstructionSuggestionModule module,
      Provider<ConstructionSuggestionModel> modelProvider) {
    return new ConstructionSuggestionModule_ProvideConstructionSuggestionModelFactory(module, modelProvider);
  }

  public static ConstructionSuggestionContract.Model provideConstructionSuggestionModel(
      ConstructionSuggestionModule instance, ConstructionSuggestionModel model) {
    // A null return from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideConstructionSuggestionModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
