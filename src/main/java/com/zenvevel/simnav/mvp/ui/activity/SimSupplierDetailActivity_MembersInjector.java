/*
 * Supplies a SimSupplierDetailActivity with a presenter and a comment adapter, each from its own
 * provider stored at construction. injectMembers hands the presenter to
 * BaseActivity_MembersInjector.injectMPresenter first, then assigns the adapter via the static
 * injectMCommentAdapter, which writes the mCommentAdapter field directly.
 */
package com.zenvevel.simnav.mvp.ui.activity;

import com.zenvevel.simnav.mvp.presenter.SimSupplierDetailPresenter;
import com.zenvevel.simnav.mvp.ui.adapter.SimAdapterSupplierComment;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimSupplierDetailActivity_MembersInjector implements MembersInjector<SimSupplierDetailActivity> {
  private final Provider<SimSupplierDetailPresenter> mPresenterProvider;

  private final Provider<SimAdapterSupplierComment> mCommentAdapterProvider;

  public SimSupplierDetailActivity_MembersInjector(
      Provider<SimSupplierDetailPresenter> mPresenterProvider,
      Provider<SimAdapterSupplierComment> mCommentAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mCommentAdapterProvider = mCommentAdapterProvider;
  }

  public static MembersInjector<SimSupplierDetailActivity> create(
      Provider<SimSupplierDetailPresenter> mPresenterProvider,
      Provider<SimAdapterSupplierComment> mCommentAdapterProvider) {
    return new SimSupplierDetailActivity_MembersInjector(mPresenterProvider, mCommentAdapterProvider);
  }

  @Override
  public void injectMembers(SimSupplierDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after presenter injection; if this provider's get() throws, the presenter is already in
    // place but the adapter is not.
    injectMCommentAdapter(instance, mCommentAdapterProvider.get());
  }

  /**
   * Usable without an injector instance; the adapter is stored as given, null included.
   */
  public static void injectMCommentAdapter(SimSupplierDetailActivity instance,
      SimAdapterSupplierComment mCommentAdapter) {
    instance.mCommentAdapter = mCommentAdapter;
  }
}
