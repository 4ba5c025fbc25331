/*
 * Supplies a SummaryPresenter from UIModule.provideSummaryPresenter, given one ActivityInteractor.
 * get() routes through provideInstance, which resolves the interactor and calls
 * proxyProvideSummaryPresenter. That method invokes the module and rejects null.
 */
package com.dralania.dralania.ui;

import com.dralania.dralania.interactor.ActivityInteractor;
import com.dralania.dralania.ui.summary.SummaryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideSummaryPresenterFactory implements Factory<SummaryPresenter> {
  private final UIModule module;

  private final Provider<ActivityInteractor> activityInteractorProvider;

  public UIModule_ProvideSummaryPresenterFactory(
      UIModule module, Provider<ActivityInteractor> activityInteractorProvider) {
    this.module = module;
    this.activityInteractorProvider = activityInteractorProvider;
  }

  @Override
  public SummaryPresenter get() {
    return provideInstance(module, activityInteractorProvider);
  }

  public static SummaryPresenter provideInstance(
      UIModule module, Provider<ActivityInteractor> activityInteractorProvider) {
    // The interactor is looked up again on each call. Sharing between presenters depends on the
    // provider's binding.
    return proxyProvideSummaryPresenter(module, activityInteractorProvider.get());
  }

  public static UIModule_ProvideSummaryPresenterFactory create(
      UIModule module, Provider<ActivityInteractor> activityInteractorProvider) {
    return new UIModule_ProvideSummaryPresenterFactory(module, activityInteractorProvider);
  }

  public static SummaryPresenter proxyProvideSummaryPresenter(
      UIModule instance, ActivityInteractor interactor) {
    // A null from the module raises a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.provideSummaryPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
