/*
 * Wires a SummaryPresenter into a SummaryActivity. Create or the constructor keeps the provider,
 * and injectMembers pulls a presenter from it and delegates the assignment to injectPresenter.
 */
package com.dralania.dralania.ui.summary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SummaryActivity_MembersInjector implements MembersInjector<SummaryActivity> {
  private final Provider<SummaryPresenter> presenterProvider;

  public SummaryActivity_MembersInjector(Provider<SummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SummaryActivity> create(
      Provider<SummaryPresenter> presenterProvider) {
    return new SummaryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SummaryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static, so a caller that already holds a presenter can set the field without a
   * provider.
   */
  public static void injectPresenter(SummaryActivity instance, SummaryPresenter presenter) {
    instance.presenter = presenter;
  }
}
