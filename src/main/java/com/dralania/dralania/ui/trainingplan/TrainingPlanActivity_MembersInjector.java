/*
 * Supplies a TrainingPlanActivity with a TrainingPlanPresenter taken from the provider kept at
 * construction. injectMembers gets the presenter, and injectPresenter writes it into the
 * activity's field.
 */
package com.dralania.dralania.ui.trainingplan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingPlanActivity_MembersInjector implements MembersInjector<TrainingPlanActivity> {
  private final Provider<TrainingPlanPresenter> presenterProvider;

  public TrainingPlanActivity_MembersInjector(Provider<TrainingPlanPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainingPlanActivity> create(
      Provider<TrainingPlanPresenter> presenterProvider) {
    return new TrainingPlanActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainingPlanActivity instance) {
    // The presenter is requested here rather than in the constructor, so the provider is not
    // consulted until an activity is injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TrainingPlanActivity instance,
      TrainingPlanPresenter presenter) {
    instance.presenter = presenter;
  }
}
