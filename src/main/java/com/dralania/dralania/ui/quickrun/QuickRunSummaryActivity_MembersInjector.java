/*
 * Injects a QuickRunPresenter into a QuickRunSummaryActivity, the same presenter type the settings
 * screen's injector supplies. The stored provider is queried once per injectMembers call, and
 * injectPresenter assigns the result.
 */
package com.dralania.dralania.ui.quickrun;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickRunSummaryActivity_MembersInjector implements MembersInjector<QuickRunSummaryActivity> {
  private final Provider<QuickRunPresenter> presenterProvider;

  public QuickRunSummaryActivity_MembersInjector(Provider<QuickRunPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickRunSummaryActivity> create(
      Provider<QuickRunPresenter> presenterProvider) {
    return new QuickRunSummaryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickRunSummaryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuickRunSummaryActivity instance, QuickRunPresenter presenter) {
    // Overwrites any presenter already in the field.
    instance.presenter = presenter;
  }
}
