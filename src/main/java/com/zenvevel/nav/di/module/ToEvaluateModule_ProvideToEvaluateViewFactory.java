/*
 * Supplies the ToEvaluateContract.View by calling ToEvaluateModule.provideToEvaluateView. A null
 * return is rejected with NullPointerException, so injection sites never receive null.
 */
package com.zenvevel.nav.di.module;

import com.zenvevel.nav.mvp.contract.ToEvaluateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ToEvaluateModule_ProvideToEvaluateViewFactory implements Factory<ToEvaluateContract.View> {
  private final ToEvaluateModule module;

  public ToEvaluateModule_ProvideToEvaluateViewFactory(ToEvaluateModule module) {
    this.module = module;
  }

  @Override
  public ToEvaluateContract.View get() {
    // Each call goes back to the module; this factory stores nothing but the module.
    return provideToEvaluateView(module);
  }

  public static ToEvaluateModule_ProvideToEvaluateViewFactory create(ToEvaluateModule module) {
    return new ToEvaluateModule_ProvideToEvaluateViewFactory(module);
  }

  public static ToEvaluateContract.View provideToEvaluateView(ToEvaluateModule instance) {
    // checkNotNull returns a non-null view as is.
    return Preconditions.checkNotNull(
        instance.provideToEvaluateView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
