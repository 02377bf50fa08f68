/*
 * Gives a PersonalFragment its presenter. injectMembers pulls a PersonalPresenter from the held
 * provider and forwards it to BaseFragment_MembersInjector.injectMPresenter, the shared routine
 * that sets a base fragment's presenter.
 */
package com.zenvevel.nav.mvp.ui.fragment;

import com.zenvevel.nav.mvp.presenter.PersonalPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<PersonalPresenter> mPresenterProvider;

  public PersonalFragment_MembersInjector(Provider<PersonalPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static twin of the constructor, so the injector can be built without calling new.
   */
  public static MembersInjector<PersonalFragment> create(
      Provider<PersonalPresenter> mPresenterProvider) {
    return new PersonalFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // The provider is queried on each injection, so nothing is cached between calls.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
