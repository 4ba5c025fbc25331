/*
 * Assigns an AchievementsFragment its presenter through the dagger MembersInjector interface. Each
 * injectMembers call asks the provider for a presenter, and the static injectPresenter lets
 * callers assign a presenter directly.
 */
package com.dralania.dralania.ui.achievements;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementsFragment_MembersInjector implements MembersInjector<AchievementsFragment> {
  private final Provider<AchievementsPresenter> presenterProvider;

  public AchievementsFragment_MembersInjector(Provider<AchievementsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AchievementsFragment> create(
      Provider<AchievementsPresenter> presenterProvider) {
    return new AchievementsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AchievementsFragment instance) {
    // get is called on every injection, so whether fragments share one presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AchievementsFragment instance, AchievementsPresenter presenter) {
    instance.presenter = presenter;
  }
}
