/*
 * Supplies AdapterProgram instances. Each get() asks the held ProgramModule for an adapter and
 * passes it through a null check before returning it.
 */
package com.zenvevel.nav.program.di.module;

import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramModule_ProvideAdapterProgramFactory implements Factory<AdapterProgram> {
  private final ProgramModule module;

  public ProgramModule_ProvideAdapterProgramFactory(ProgramModule module) {
    this.module = module;
  }

  @Override
  public AdapterProgram get() {
    // Whether each call gives a new adapter depends only on what the module's method returns.
    return provideAdapterProgram(module);
  }

  public static ProgramModule_ProvideAdapterProgramFactory create(ProgramModule module) {
    return new ProgramModule_ProvideAdapterProgramFactory(module);
  }

  /**
   * Static form lets the module be called without a factory instance.
   */
  public static AdapterProgram provideAdapterProgram(ProgramModule module) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAdapterProgram(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
