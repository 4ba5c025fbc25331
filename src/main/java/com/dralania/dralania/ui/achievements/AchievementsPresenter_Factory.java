/*
 * Builds AchievementsPresenter instances as a dagger Factory. get and provideInstance take a
 * context from the provider on each call, and newAchievementsPresenter takes a context directly.
 */
package com.dralania.dralania.ui.achievements;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchievementsPresenter_Factory implements Factory<AchievementsPresenter> {
  private final Provider<Context> contextProvider;

  public AchievementsPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AchievementsPresenter get() {
    return provideInstance(contextProvider);
  }

  public static AchievementsPresenter provideInstance(Provider<Context> contextProvider) {
    // Each call builds a new presenter. Nothing is cached, so any sharing has to come from the
    // scope around this factory.
    return new AchievementsPresenter(contextProvider.get());
  }

  public static AchievementsPresenter_Factory create(Provider<Context> contextProvider) {
    return new AchievementsPresenter_Factory(contextProvider);
  }

  public static AchievementsPresenter newAchievementsPresenter(Context context) {
    return new AchievementsPresenter(context);
  }
}
