/*
 * Hands out the AdapterCavePerson that CavePersonModule provides. Each get() asks the held module
 * again through the static provideAdapterCavePerson.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.ui.adapter.AdapterCavePerson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CavePersonModule_ProvideAdapterCavePersonFactory implements Factory<AdapterCavePerson> {
  private final CavePersonModule module;

  public CavePersonModule_ProvideAdapterCavePersonFactory(CavePersonModule module) {
    this.module = module;
  }

  @Override
  public AdapterCavePerson get() {
    return provideAdapterCavePerson(module);
  }

  public static CavePersonModule_ProvideAdapterCavePersonFactory create(CavePersonModule module) {
    return new CavePersonModule_ProvideAdapterCavePersonFactory(module);
  }

  public static AdapterCavePerson provideAdapterCavePerson(CavePersonModule instance) {
    // A null from the module is not passed on: checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideAdapterCavePerson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
