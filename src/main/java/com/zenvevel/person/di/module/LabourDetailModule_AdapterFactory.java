/*
 * Supplies AdapterLabourDetail by calling adapter() on LabourDetailModule. If that returns null,
 * Preconditions.checkNotNull throws a NullPointerException carrying the given message, so null
 * never reaches the graph. get() works on the stored module, and the static adapter method does
 * the same for a module passed in.
 */
package com.zenvevel.person.di.module;

import com.zenvevel.person.mvp.ui.adapter.AdapterLabourDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LabourDetailModule_AdapterFactory implements Factory<AdapterLabourDetail> {
  private final LabourDetailModule module;

  public LabourDetailModule_AdapterFactory(LabourDetailModule module) {
    this.module = module;
  }

  /**
   * adapter() is invoked on every call; any reuse of one adapter depends on the module method or
   * on a caching provider around this factory.
   */
  @Override
  public AdapterLabourDetail get() {
    return Preconditions.checkNotNull(
        module.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LabourDetailModule_AdapterFactory create(LabourDetailModule module) {
    return new LabourDetailModule_AdapterFactory(module);
  }

  public static AdapterLabourDetail adapter(LabourDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.adapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
