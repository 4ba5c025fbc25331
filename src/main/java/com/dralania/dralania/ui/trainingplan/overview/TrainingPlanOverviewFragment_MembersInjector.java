/*
 * Fills a fragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on every call. injectPresenter is the static assignment step, and it can be called
 * directly with a presenter that already exists.
 */
package com.dralania.dralania.ui.trainingplan.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanOverviewFragment_MembersInjector implements MembersInjector<TrainingPlanOverviewFragment> {
  private final Provider<TrainingPlanOverviewPresenter> presenterProvider;

  public TrainingPlanOverviewFragment_MembersInjector(
      Provider<TrainingPlanOverviewPresenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingPlanOverviewFragment> create(
      Provider<TrainingPlanOverviewPresenter> presenterProvider) {

    return new TrainingPlanOverviewFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingPlanOverviewFragment instance) {

    // Whether this returns a fresh or shared presenter depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingPlanOverviewFragment instance,
      TrainingPlanOverviewPresenter presenter) {
    instance.presenter = presenter;
  }
}
