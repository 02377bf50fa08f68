/*
 * Supplies the ProgramContract.View binding. Each get() asks the held ProgramModule for its view
 * and throws if the module returns null.
 */
package com.zenvevel.nav.program.di.module;

import com.zenvevel.nav.program.mvp.contract.ProgramContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramModule_ProvideProgramViewFactory implements Factory<ProgramContract.View> {
  private final ProgramModule module;

  public ProgramModule_ProvideProgramViewFactory(ProgramModule module) {
    this.module = module;
  }

  @Override
  public ProgramContract.View get() {
    // Routes through the static method, so both paths share one null check.
    return provideProgramView(module);
  }

  public static ProgramModule_ProvideProgramViewFactory create(ProgramModule module) {
    return new ProgramModule_ProvideProgramViewFactory(module);
  }

  /**
   * Static form lets the module be called without a factory instance.
   */
  public static ProgramContract.View provideProgramView(ProgramModule module) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideProgramView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
