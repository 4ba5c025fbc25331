/*
 * Injects an ActivityWorker into an ActivityWorkerTaskHelper: each injectMembers call takes a
 * worker from the provider and hands it to injectWorker for assignment.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.ActivityWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityWorkerTaskHelper_MembersInjector implements MembersInjector<ActivityWorkerTaskHelper> {
  private final Provider<ActivityWorker> workerProvider;

  public ActivityWorkerTaskHelper_MembersInjector(Provider<ActivityWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<ActivityWorkerTaskHelper> create(Provider<ActivityWorker> workerProvider) {  
    return new ActivityWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(ActivityWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * Direct field access works only because this class is in the helper's package; the previous
   * worker is replaced without a check.
   */
  public static void injectWorker(ActivityWorkerTaskHelper instance, ActivityWorker worker) {
    instance.worker = worker;
  }
}
