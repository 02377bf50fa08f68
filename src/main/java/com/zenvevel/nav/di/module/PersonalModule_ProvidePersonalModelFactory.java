/*
 * Supplies PersonalContract.Model: get pulls a PersonalModel from modelProvider, passes it to
 * PersonalModule.providePersonalModel, and returns the result only if it is non-null. The static
 * helper does the same step for callers that already hold a module and a model, so both paths
 * share one null check.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.PersonalContract;
import com.zenvevel.nav.mvp.model.PersonalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalModule_ProvidePersonalModelFactory implements Factory<PersonalContract.Model> {
  private final PersonalModule module;

  private final Provider<PersonalModel> modelProvider;

  public PersonalModule_ProvidePersonalModelFactory(PersonalModule module,
      Provider<PersonalModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PersonalContract.Model get() {
    // modelProvider is consulted on every call, and this factory keeps no result between calls.
    return providePersonalModel(module, modelProvider.get());
  }

  public static PersonalModule_ProvidePersonalModelFactory create(PersonalModule module,
      Provider<PersonalModel> modelProvider) {
    return new PersonalModule_ProvidePersonalModelFactory(module, modelProvider);
  }

  public static PersonalContract.Model providePersonalModel(PersonalModule instance,
      PersonalModel model) {
    return Preconditions.checkNotNull(
        instance.providePersonalModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
