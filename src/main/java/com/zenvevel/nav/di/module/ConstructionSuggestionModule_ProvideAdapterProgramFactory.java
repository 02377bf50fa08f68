/*
 * Supplies the AdapterProgram held by ConstructionSuggestionModule. Each get() repeats the module
 * call through the static provideAdapterProgram, with no other inputs involved.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstructionSuggestionModule_ProvideAdapterProgramFactory implements Factory<AdapterProgram> {
  private final ConstructionSuggestionModule module;

  public ConstructionSuggestionModule_ProvideAdapterProgramFactory(
      ConstructionSuggestionModule module) {
    this.module = module;
  }

  @Override
  public AdapterProgram get() {
    return provideAdapterProgram(module);
  }

  public static ConstructionSuggestionModule_ProvideAdapterProgramFactory create(
      ConstructionSuggestionModule module) {
    return new ConstructionSuggestionModule_ProvideAdapterProgramFactory(module);
  }

  public static AdapterProgram provideAdapterProgram(ConstructionSuggestionModule instance) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideAdapterProgram(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
