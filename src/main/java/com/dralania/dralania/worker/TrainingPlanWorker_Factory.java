/*
 * Dagger factory that creates TrainingPlanWorker instances from a TrainingPlanApi provider.
 */
package com.dralania.dralania.worker;

import com.dralania.core.network.api.TrainingPlanApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingPlanWorker_Factory implements Factory<TrainingPlanWorker> {
  private final Provider<TrainingPlanApi> trainingPlanApiProvider;

  public TrainingPlanWorker_Factory(Provider<TrainingPlanApi> trainingPlanApiProvider) {
    this.trainingPlanApiProvider = trainingPlanApiProvider;
  }

  @Override
  public TrainingPlanWorker get() {
    // Each get() resolves the provider again and builds a new worker; the factory caches nothing.
    return provideInstance(trainingPlanApiProvider);
  }

  public static TrainingPlanWorker provideInstance(Provider<TrainingPlanApi> trainingPlanApiProvider) {
    return new TrainingPlanWorker(trainingPlanApiProvider.get());
  }

  public static TrainingPlanWorker_Factory create(Provider<TrainingPlanApi> trainingPlanApiProvider) {
    // Only stores the provider; nothing is resolved until get().
    return new TrainingPlanWorker_Factory(trainingPlanApiProvider);
  }

  /**
   * Takes a ready TrainingPlanApi and skips the provider.
   */
  public static TrainingPlanWorker newTrainingPlanWorker(TrainingPlanApi trainingPlanApi) {
    return new TrainingPlanWorker(trainingPlanApi);
  }
}
