/*
 * Supplies AdapterLabour from LabourModule.adapter() and throws a NullPointerException with a
 * fixed message if the module returns null. get() uses the stored module, while the static adapter
 * method takes the module as an argument and applies the same check.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.ui.adapter.AdapterLabour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabourModule_AdapterFactory implements Factory<AdapterLabour> {
  private final LabourModule module;

  public LabourModule_AdapterFactory(LabourModule module) {
    this.module = module;
  }

  /**
   * No caching happens here; each call asks the module for an adapter.
   */
  @Override
  public AdapterLabour get() {
    return Preconditions.checkNotNull(
        module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LabourModule_AdapterFactory create(LabourModule module) {
    return new LabourModule_AdapterFactory(module);
  }

  public static AdapterLabour adapter(LabourModule instance) {
    return Preconditions.checkNotNull(
        instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
