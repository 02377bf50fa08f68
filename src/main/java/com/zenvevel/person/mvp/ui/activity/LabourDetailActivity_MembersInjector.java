/*
 * Fills the two injectable fields of a LabourDetailActivity from providers it holds. The presenter
 * goes through the shared BaseActivity_MembersInjector helper, and the list adapter is assigned
 * directly. Each injectMembers call takes one object from each provider.
 */
package com.zenvevel.person.mvp.ui.activity;

import com.zenvevel.person.mvp.presenter.LabourDetailPresenter;
import com.zenvevel.person.mvp.ui.adapter.AdapterLabourDetail;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LabourDetailActivity_MembersInjector implements MembersInjector<LabourDetailActivity> {
  private final Provider<LabourDetailPresenter> mPresenterProvider;

  private final Provider<AdapterLabourDetail> mAdapterProvider;

  public LabourDetailActivity_MembersInjector(
      Provider<LabourDetailPresenter> mPresenterProvider,
      Provider<AdapterLabourDetail> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<LabourDetailActivity> create(
      Provider<LabourDetailPresenter> mPresenterProvider,
      Provider<AdapterLabourDetail> mAdapterProvider) {
    // Only stores the providers, so nothing is obtained from them until injectMembers runs.
    return new LabourDetailActivity_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(LabourDetailActivity instance) {
    // The presenter is set before the adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(LabourDetailActivity instance,
      AdapterLabourDetail mAdapter) {
    // Assigning directly requires mAdapter to be non-private and reachable from this package, or
    // this line stops compiling.
    instance.mAdapter = mAdapter;
  }
}
