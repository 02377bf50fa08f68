/*
 * Supplies the ProgramDetailContract.Model binding. get() takes a concrete ProgramDetailModel from
 * the held provider and passes it to the module's provideProgramDetailModel. The module's result
 * is then checked for null before it is returned.
 */
package com.zenvevel.nav.program.di.module;

import com.zenvevel.nav.program.mvp.contract.ProgramDetailContract;
import com.zenvevel.nav.program.mvp.model.ProgramDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProgramDetailModule_ProvideProgramDetailModelFactory implements Factory<ProgramDetailContract.Model> {
  private final ProgramDetailModule module;

  /**
   * Source of the concrete model that the module turns into the contract type.
   */
  private final Provider<ProgramDetailModel> modelProvider;

  public ProgramDetailModule_ProvideProgramDetailModelFactory(ProgramDetailModule module,
      Provider<ProgramDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ProgramDetailContract.Model get() {
    // A new model is requested from the provider on each get(), and the module decides what to
    // return for it.
    return provideProgramDetailModel(module, modelProvider.get());
  }

  public static ProgramDetailModule_ProvideProgramDetailModelFactory create(
      ProgramDetailModule module, Provider<ProgramDetailModel> modelProvider) {
    return new ProgramDetailModule_ProvideProgramDetailModelFactory(module, modelProvider);
  }

  /**
   * Static form lets callers supply the module and model directly, without a provider.
   */
  public static ProgramDetailContract.Model provideProgramDetailModel(ProgramDetailModule module,
      ProgramDetailModel model) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message instead of handing null to the caller.
    return Preconditions.checkNotNull(module.provideProgramDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
