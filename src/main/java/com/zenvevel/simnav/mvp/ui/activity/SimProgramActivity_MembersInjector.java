/*
 * Supplies a SimProgramActivity with three dependencies from three providers kept since
 * construction. injectMembers first passes a presenter to
 * BaseActivity_MembersInjector.injectMPresenter, then sets the supplier adapter and the program
 * adapter through this class's own static helpers. Those helpers write the activity's fields
 * directly, so the fields cannot be private, and they can be called without any provider.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimProgramPresenter;
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterProgram;
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSupplier;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimProgramActivity_MembersInjector implements MembersInjector<SimProgramActivity> {
  private final Provider<SimProgramPresenter> mPresenterProvider;

  private final Provider<SimAdapterSupplier> mSupplierAdapterProvider;

  private final Provider<SimAdapterProgram> mProgramAdapterProvider;

  public SimProgramActivity_MembersInjector(Provider<SimProgramPresenter> mPresenterProvider,
      Provider<SimAdapterSupplier> mSupplierAdapterProvider,
      Provider<SimAdapterProgram> mProgramAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSupplierAdapterProvider = mSupplierAdapterProvider;
    this.mProgramAdapterProvider = mProgramAdapterProvider;
  }

  public static MembersInjector<SimProgramActivity> create(
      Provider<SimProgramPresenter> mPresenterProvider,
      Provider<SimAdapterSupplier> mSupplierAdapterProvider,
      Provider<SimAdapterProgram> mProgramAdapterProvider) {
    return new SimProgramActivity_MembersInjector(mPresenterProvider, mSupplierAdapterProvider, mProgramAdapterProvider);
  }

  @Override
  public void injectMembers(SimProgramActivity instance) {
    // Providers are read in a fixed order: presenter, then supplier adapter, then program adapter.
    // If one get() throws, the members before it are already set and the rest are not.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMSupplierAdapter(instance, mSupplierAdapterProvider.get());
    injectMProgramAdapter(instance, mProgramAdapterProvider.get());
  }

  /**
   * Assigns the given adapter as is, null included, replacing whatever the field held.
   */
  public static void injectMSupplierAdapter(SimProgramActivity instance,
      SimAdapterSupplier mSupplierAdapter) {
    instance.mSupplierAdapter = mSupplierAdapter;
  }

  /**
   * Works the same way as the supplier helper: a direct field write with no check, callable
   * without an injector instance.
   */
  public static void injectMProgramAdapter(SimProgramActivity instance,
      SimAdapterProgram mProgramAdapter) {
    instance.mProgramAdapter = mProgramAdapter;
  }
}
