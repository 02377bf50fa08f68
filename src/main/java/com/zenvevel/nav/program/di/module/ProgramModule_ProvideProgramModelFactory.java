/*
 * Supplies the ProgramContract.Model binding. get() pulls a concrete ProgramModel from the held
 * provider and hands it to the module's provideProgramModel. The module's result is checked for
 * null before it is returned.
 */
package com.zenvevel.nav.program.di.module;

import com.zenvevel.nav.program.mvp.contract.ProgramContract;
import com.zenvevel.nav.program.mvp.model.ProgramModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramModule_ProvideProgramModelFactory implements Factory<ProgramContract.Model> {
  private final ProgramModule module;

  /**
   * Source of the concrete ProgramModel that the module exposes as the contract interface.
   */
  private final Provider<ProgramModel> modelProvider;

  public ProgramModule_ProvideProgramModelFactory(ProgramModule module,
      Provider<ProgramModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProgramContract.Model get() {
    // The model is fetched from the provider on every get(), before the module is consulted.
    return provideProgramModel(module, modelProvider.get());
  }

  public static ProgramModule_ProvideProgramModelFactory create(ProgramModule module,
      Provider<ProgramModel> modelProvider) {
    return new ProgramModule_ProvideProgramModelFactory(module, modelProvider);
  }

  /**
   * Static form lets a caller supply an already-built model and skip the provider.
   */
  public static ProgramContract.Model provideProgramModel(ProgramModule module,
      ProgramModel model) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProgramModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
