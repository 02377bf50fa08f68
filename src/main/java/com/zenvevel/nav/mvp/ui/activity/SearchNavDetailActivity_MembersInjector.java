/*
 * Gives a SearchNavDetailActivity its presenter and a user-comment adapter, each drawn from a
 * provider stored at construction. injectMembers sets the presenter through the base activity
 * injector's helper, then the adapter through injectAdapterUserComment.
 */
package com.zenvevel.nav.mvp.ui.activity;

import com.zenvevel.nav.mvp.presenter.SearchNavDetailPresenter;
import com.zenvevel.nav.mvp.ui.adapter.AdapterUserComment;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchNavDetailActivity_MembersInjector implements MembersInjector<SearchNavDetailActivity> {
  private final Provider<SearchNavDetailPresenter> mPresenterProvider;

  private final Provider<AdapterUserComment> adapterUserCommentProvider;

  public SearchNavDetailActivity_MembersInjector(
      Provider<SearchNavDetailPresenter> mPresenterProvider,
      Provider<AdapterUserComment> adapterUserCommentProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterUserCommentProvider = adapterUserCommentProvider;
  }

  public static MembersInjector<SearchNavDetailActivity> create(
      Provider<SearchNavDetailPresenter> mPresenterProvider,
      Provider<AdapterUserComment> adapterUserCommentProvider) {
    return new SearchNavDetailActivity_MembersInjector(mPresenterProvider, adapterUserCommentProvider);
  }

  @Override
  public void injectMembers(SearchNavDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // Runs after the presenter step, so if the presenter provider throws, the adapter field is
    // never written.
    injectAdapterUserComment(instance, adapterUserCommentProvider.get());
  }

  /**
   * A plain field write with no check. Callers may also use it alone to replace the adapter on an
   * activity.
   */
  public static void injectAdapterUserComment(SearchNavDetailActivity instance,
      AdapterUserComment adapterUserComment) {
    instance.adapterUserComment = adapterUserComment;
  }
}
