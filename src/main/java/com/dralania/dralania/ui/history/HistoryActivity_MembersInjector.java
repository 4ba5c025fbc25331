/*
 * Sets the presenter field of a HistoryActivity from a HistoryPresenter provider kept since
 * construction. Each injectMembers call fetches one presenter and hands it to the static
 * injectPresenter.
 */
package com.dralania.dralania.ui.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  private final Provider<HistoryPresenter> presenterProvider;

  public HistoryActivity_MembersInjector(Provider<HistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<HistoryPresenter> presenterProvider) {
    return new HistoryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HistoryActivity instance, HistoryPresenter presenter) {
    // This is a direct field write, so presenter must be visible within this package, and a null
    // presenter is stored as is.
    instance.presenter = presenter;
  }
}
