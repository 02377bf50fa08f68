/*
 * Supplies the GisLandContract.View from GisLandModule. Each get() forwards the stored module to
 * the static provideGisLandView, which calls it afresh.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.GisLandContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GisLandModule_ProvideGisLandViewFactory implements Factory<GisLandContract.View> {
  private final GisLandModule module;

  public GisLandModule_ProvideGisLandViewFactory(GisLandModule module) {
    this.module = module;
  }

  @Override
  public GisLandContract.View get() {
    return provideGisLandView(module);
  }

  public static GisLandModule_ProvideGisLandViewFactory create(GisLandModule module) {
    return new GisLandModule_ProvideGisLandViewFactory(module);
  }

  public static GisLandContract.View provideGisLandView(GisLandModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideGisLandView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
