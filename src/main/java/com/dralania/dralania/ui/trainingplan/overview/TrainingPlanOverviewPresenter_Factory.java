/*
 * Builds overview presenters from a Context and a ZoneIntervalCalculator. The factory keeps the
 * two providers, and get passes them to provideInstance, which resolves both and calls the
 * constructor. create is the static way to build the factory. newTrainingPlanOverviewPresenter
 * skips the providers and takes ready values.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import android.content.Context;

import com.dralania.core.util.ZoneIntervalCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainingPlanOverviewPresenter_Factory implements Factory<TrainingPlanOverviewPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  public TrainingPlanOverviewPresenter_Factory(Provider<Context> contextProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
  }

  @Override
  public TrainingPlanOverviewPresenter get() {
    // Each get call constructs a new presenter, so presenters are not cached at this level.
    return provideInstance(contextProvider, zoneIntervalCalculatorProvider);
  }

  public static TrainingPlanOverviewPresenter provideInstance(Provider<Context> contextProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    // Both providers are resolved on every call, in the order context, then calculator.
    return new TrainingPlanOverviewPresenter(contextProvider.get(), zoneIntervalCalculatorProvider.get());
  }

  public static TrainingPlanOverviewPresenter_Factory create(Provider<Context> contextProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    return new TrainingPlanOverviewPresenter_Factory(contextProvider, zoneIntervalCalculatorProvider);
  }

  /**
   * For callers that already hold the dependencies; this does the same as provideInstance without
   * going through providers.
   */
  public static TrainingPlanOverviewPresenter newTrainingPlanOverviewPresenter(Context context,
      ZoneIntervalCalculator zoneIntervalCalculator) {
    return new TrainingPlanOverviewPresenter(context, zoneIntervalCalculator);
  }
}
