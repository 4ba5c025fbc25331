/*
 * Fills the worker field of an AchievementsWorkerTaskHelper: injectMembers takes one worker from
 * the provider on each call and passes it to injectWorker, which assigns the field.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.AchievementsWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementsWorkerTaskHelper_MembersInjector implements MembersInjector<AchievementsWorkerTaskHelper> {
  private final Provider<AchievementsWorker> workerProvider;

  public AchievementsWorkerTaskHelper_MembersInjector(Provider<AchievementsWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<AchievementsWorkerTaskHelper> create(Provider<AchievementsWorker> workerProvider) {  
    return new AchievementsWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(AchievementsWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * Assigns the protected field directly, which compiles because this class shares the helper's
   * package; any worker already set is overwritten.
   */
  public static void injectWorker(AchievementsWorkerTaskHelper instance, AchievementsWorker worker) {
    instance.worker = worker;
  }
}
