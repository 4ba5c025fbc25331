/*
 * Gives a QuickRunSettingActivity its QuickRunPresenter. The provider passed to the constructor or
 * to create is stored, and each injectMembers call takes a presenter from it and assigns it
 * through injectPresenter.
 */
package com.dralania.dralania.ui.quickrun;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickRunSettingActivity_MembersInjector implements MembersInjector<QuickRunSettingActivity> {
  private final Provider<QuickRunPresenter> presenterProvider;

  public QuickRunSettingActivity_MembersInjector(Provider<QuickRunPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QuickRunSettingActivity> create(
      Provider<QuickRunPresenter> presenterProvider) {
    return new QuickRunSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QuickRunSettingActivity instance) {
    // Provider.get runs on every injection, so whether two activities share a presenter depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(QuickRunSettingActivity instance, QuickRunPresenter presenter) {
    instance.presenter = presenter;
  }
}
