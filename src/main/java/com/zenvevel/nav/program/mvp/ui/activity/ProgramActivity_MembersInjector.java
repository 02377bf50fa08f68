/*
 * Fills a ProgramActivity after it exists. The presenter goes in through
 * BaseActivity_MembersInjector.injectMPresenter, which handles the field the base activity
 * declares. The AdapterProgram is written into the activity's own adapterProgram field. On each
 * injectMembers call the presenter is set before the adapter.
 */
package com.zenvevel.nav.program.mvp.ui.activity;

import com.zenvevel.nav.program.mvp.presenter.ProgramPresenter;
import com.zenvevel.nav.program.mvp.ui.adapter.AdapterProgram;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramActivity_MembersInjector implements MembersInjector<ProgramActivity> {
  private final Provider<ProgramPresenter> mPresenterProvider;

  private final Provider<AdapterProgram> adapterProgramProvider;

  public ProgramActivity_MembersInjector(
      Provider<ProgramPresenter> mPresenterProvider,
      Provider<AdapterProgram> adapterProgramProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProgramProvider = adapterProgramProvider;
  }

  public static MembersInjector<ProgramActivity> create(
      Provider<ProgramPresenter> mPresenterProvider,
      Provider<AdapterProgram> adapterProgramProvider) {
    return new ProgramActivity_MembersInjector(mPresenterProvider, adapterProgramProvider);
  }

  @Override
  public void injectMembers(ProgramActivity instance) {
    // The base activity's injector is reused for the presenter, so that field is set the same way
    // as for other subclasses of the base activity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterProgram(instance, adapterProgramProvider.get());
  }

  /**
   * Static so the adapter can be set without building an injector; a null adapter is stored as is.
   */
  public static void injectAdapterProgram(ProgramActivity instance, AdapterProgram adapterProgram) {
    instance.adapterProgram = adapterProgram;
  }
}
