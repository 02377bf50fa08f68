/*
 * Supplies the ProgramDetailContract.View binding. Each get() asks the held ProgramDetailModule
 * for its view and rejects a null result, so callers never receive null from this factory.
 */
package com.zenvevel.nav.program.di.module;

import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramDetailModule_ProvideProgramDetailViewFactory implements Factory<ProgramDetailContract.View> {
  private final ProgramDetailModule module;

  public ProgramDetailModule_ProvideProgramDetailViewFactory(ProgramDetailModule module) {
    this.module = module;
  }

  @Override
  public ProgramDetailContract.View get() {
    // Delegates to the static form, so both paths share the same null check.
    return provideProgramDetailView(module);
  }

  public static ProgramDetailModule_ProvideProgramDetailViewFactory create(
      ProgramDetailModule module) {
    return new ProgramDetailModule_ProvideProgramDetailViewFactory(module);
  }

  /**
   * The module takes no arguments here, so the view comes entirely from state the module already
   * holds.
   */
  public static ProgramDetailContract.View provideProgramDetailView(ProgramDetailModule module) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideProgramDetailView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
