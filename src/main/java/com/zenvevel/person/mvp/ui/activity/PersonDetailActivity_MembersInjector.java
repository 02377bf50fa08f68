/*
 * Supplies a PersonDetailActivity with its presenter only. injectMembers pulls one presenter from
 * the stored provider and sets it through the shared base-activity helper.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.person.mvp.presenter.PersonDetailPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonDetailActivity_MembersInjector implements MembersInjector<PersonDetailActivity> {
  private final Provider<PersonDetailPresenter> mPresenterProvider;

  public PersonDetailActivity_MembersInjector(
      Provider<PersonDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonDetailActivity> create(
      Provider<PersonDetailPresenter> mPresenterProvider) {
    return new PersonDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonDetailActivity instance) {
    // Calls get() once per injection, so injecting the same activity twice asks the provider
    // twice.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
