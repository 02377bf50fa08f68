/*
 * Injects a LabourFragment with a presenter and an AdapterLabour list adapter. The presenter goes
 * through BaseFragment_MembersInjector, and the adapter is assigned directly by a static helper.
 * Each injectMembers call pulls one value from each provider, presenter first.
 */
package com.zenvevel.person.mvp.ui.fragment;

import com.zenvevel.person.mvp.presenter.LabourPresenter;
import com.zenvevel.person.mvp.ui.adapter.AdapterLabour;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LabourFragment_MembersInjector implements MembersInjector<LabourFragment> {
  private final Provider<LabourPresenter> mPresenterProvider;

  private final Provider<AdapterLabour> mListAdapterProvider;

  public LabourFragment_MembersInjector(Provider<LabourPresenter> mPresenterProvider,
      Provider<AdapterLabour> mListAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mListAdapterProvider = mListAdapterProvider;
  }

  public static MembersInjector<LabourFragment> create(
      Provider<LabourPresenter> mPresenterProvider, Provider<AdapterLabour> mListAdapterProvider) {
    return new LabourFragment_MembersInjector(mPresenterProvider, mListAdapterProvider);
  }

  @Override
  public void injectMembers(LabourFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The adapter comes from its own provider, separate from the presenter.
    injectMListAdapter(instance, mListAdapterProvider.get());
  }

  public static void injectMListAdapter(LabourFragment instance, AdapterLabour mListAdapter) {
    // Requires mListAdapter to be non-private and visible from this package.
    instance.mListAdapter = mListAdapter;
  }
}
