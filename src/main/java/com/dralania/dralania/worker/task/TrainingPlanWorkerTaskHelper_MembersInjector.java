/*
 * Fills the worker of a TrainingPlanWorkerTaskHelper: injectMembers takes one TrainingPlanWorker
 * from the provider per call and gives it to injectWorker, which stores it on the instance.
 */
package com.dralania.dralania.worker.task;

import com.dralania.dralania.worker.TrainingPlanWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanWorkerTaskHelper_MembersInjector implements MembersInjector<TrainingPlanWorkerTaskHelper> {
  private final Provider<TrainingPlanWorker> workerProvider;

  public TrainingPlanWorkerTaskHelper_MembersInjector(Provider<TrainingPlanWorker> workerProvider) {  
    this.workerProvider = workerProvider;
  }

  public static MembersInjector<TrainingPlanWorkerTaskHelper> create(Provider<TrainingPlanWorker> workerProvider) {  
    return new TrainingPlanWorkerTaskHelper_MembersInjector(workerProvider);
  }

  @Override
  public void injectMembers(TrainingPlanWorkerTaskHelper instance) {  
    injectWorker(instance, workerProvider.get());
  }

  /**
   * The protected field can be written here only because both classes share a package; any worker
   * already present is overwritten.
   */
  public static void injectWorker(TrainingPlanWorkerTaskHelper instance, TrainingPlanWorker worker) {
    instance.worker = worker;
  }
}
