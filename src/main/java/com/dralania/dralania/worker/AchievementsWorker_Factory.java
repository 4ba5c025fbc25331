/*
 * Dagger factory that creates AchievementsWorker instances from an AchievementsApi provider.
 */
package com.dralania.dralania.worker;

import com.dralania.core.network.api.AchievementsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchievementsWorker_Factory implements Factory<AchievementsWorker> {
  private final Provider<AchievementsApi> achievementsApiProvider;

  public AchievementsWorker_Factory(Provider<AchievementsApi> achievementsApiProvider) {
    this.achievementsApiProvider = achievementsApiProvider;
  }

  @Override
  public AchievementsWorker get() {
    // Every get() asks the provider again and builds a new worker; the factory caches nothing.
    return provideInstance(achievementsApiProvider);
  }

  public static AchievementsWorker provideInstance(Provider<AchievementsApi> achievementsApiProvider) {
    return new AchievementsWorker(achievementsApiProvider.get());
  }

  public static AchievementsWorker_Factory create(Provider<AchievementsApi> achievementsApiProvider) {
    // Only stores the provider; nothing is resolved until get() is called.
    return new AchievementsWorker_Factory(achievementsApiProvider);
  }

  /**
   * Takes a ready AchievementsApi and skips the provider.
   */
  public static AchievementsWorker newAchievementsWorker(AchievementsApi achievementsApi) {
    return new AchievementsWorker(achievementsApi);
  }
}
