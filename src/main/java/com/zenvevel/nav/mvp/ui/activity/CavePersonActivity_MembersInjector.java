/*
 * Fills the injectable fields of a CavePersonActivity from two providers, one for the presenter
 * and one for the cave-person list adapter. The constructor or create only stores the providers,
 * and injectMembers later takes one value from each and writes it into the given activity.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.CavePersonPresenter;
import com.zenvevel.nav.mvp.ui.adapter.AdapterCavePerson;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CavePersonActivity_MembersInjector implements MembersInjector<CavePersonActivity> {
  private final Provider<CavePersonPresenter> mPresenterProvider;

  private final Provider<AdapterCavePerson> adapterCavePersonProvider;

  public CavePersonActivity_MembersInjector(Provider<CavePersonPresenter> mPresenterProvider,
      Provider<AdapterCavePerson> adapterCavePersonProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterCavePersonProvider = adapterCavePersonProvider;
  }

  public static MembersInjector<CavePersonActivity> create(
      Provider<CavePersonPresenter> mPresenterProvider,
      Provider<AdapterCavePerson> adapterCavePersonProvider) {
    return new CavePersonActivity_MembersInjector(mPresenterProvider, adapterCavePersonProvider);
  }

  @Override
  public void injectMembers(CavePersonActivity instance) {
    // Each get call happens at injection time, so whether the activity receives a fresh or a
    // shared object depends on the provider's binding, not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectAdapterCavePerson(instance, adapterCavePersonProvider.get());
  }

  /**
   * Static, so code that already holds an adapter can set it without an injector. It writes the
   * field directly, so that field must stay visible within this package.
   */
  public static void injectAdapterCavePerson(CavePersonActivity instance,
      AdapterCavePerson adapterCavePerson) {
    instance.adapterCavePerson = adapterCavePerson;
  }
}
