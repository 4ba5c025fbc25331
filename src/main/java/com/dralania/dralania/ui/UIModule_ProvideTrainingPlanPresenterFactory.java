/*
 * Supplies a TrainingPlanPresenter from UIModule.provideTrainingPlanPresenter, using an
 * ActivityInteractor and a WearCommunicationInteractor. get() calls provideInstance, which
 * resolves both providers and passes the values to proxyProvideTrainingPlanPresenter. That method
 * calls the module and refuses a null result. No presenter is kept between calls.
 */
package com.dralania.dralania.ui;

import com.dralania.dralania.interactor.ActivityInteractor;
import com.dralania.dralania.ui.trainingplan.TrainingPlanPresenter;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideTrainingPlanPresenterFactory implements Factory<TrainingPlanPresenter> {
  private final UIModule module;

  private final Provider<ActivityInteractor> activityInteractorProvider;

  /**
   * Looked up on each get(), after the activity interactor.
   */
  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  public UIModule_ProvideTrainingPlanPresenterFactory(
      UIModule module,
      Provider<ActivityInteractor> activityInteractorProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    this.module = module;
    this.activityInteractorProvider = activityInteractorProvider;
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
  }

  @Override
  public TrainingPlanPresenter get() {
    return provideInstance(module, activityInteractorProvider, wearCommunicationInteractorProvider);
  }

  public static TrainingPlanPresenter provideInstance(
      UIModule module,
      Provider<ActivityInteractor> activityInteractorProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    // The arguments resolve in order, activity interactor first. If that lookup throws, the wear
    // interactor provider is never asked and the module is not called.
    return proxyProvideTrainingPlanPresenter(
        module,
        activityInteractorProvider.get(),
        wearCommunicationInteractorProvider.get());
  }

  public static UIModule_ProvideTrainingPlanPresenterFactory create(
      UIModule module,
      Provider<ActivityInteractor> activityInteractorProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider) {
    return new UIModule_ProvideTrainingPlanPresenterFactory(
        module,
        activityInteractorProvider,
        wearCommunicationInteractorProvider);
  }

  public static TrainingPlanPresenter proxyProvideTrainingPlanPresenter(
      UIModule instance,
      ActivityInteractor activityInteractor,
      WearCommunicationInteractor wearCommunicationInteractor) {
    // checkNotNull throws a NullPointerException with the message below if the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideTrainingPlanPresenter(activityInteractor, wearCommunicationInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
