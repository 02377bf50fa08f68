/*
 * Supplies PersonalContract.View from PersonalModule.providePersonalView, turning a null return
 * into a NullPointerException.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.PersonalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalModule_ProvidePersonalViewFactory implements Factory<PersonalContract.View> {
  private final PersonalModule module;

  public PersonalModule_ProvidePersonalViewFactory(PersonalModule module) {
    // The module is held for the factory's lifetime and reused on every get.
    this.module = module;
  }

  @Override
  public PersonalContract.View get() {
    return providePersonalView(module);
  }

  public static PersonalModule_ProvidePersonalViewFactory create(PersonalModule module) {
    return new PersonalModule_ProvidePersonalViewFactory(module);
  }

  public static PersonalContract.View providePersonalView(PersonalModule instance) {
    // Because of this check, callers of get never see null; a null from the module fails here with
    // the message below.
    return Preconditions.checkNotNull(
        instance.providePersonalView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
