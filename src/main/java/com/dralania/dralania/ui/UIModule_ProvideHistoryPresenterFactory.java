/*
 * Supplies a HistoryPresenter built by UIModule.provideHistoryPresenter from one
 * ActivityInteractor. get() calls provideInstance, which resolves the interactor provider and
 * hands the result to proxyProvideHistoryPresenter. That method calls the module and throws if it
 * returns null.
 */
package com.dralania.dralania.ui;

import com.dralania.dralania.interactor.ActivityInteractor;
import com.dralania.dralania.ui.history.HistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideHistoryPresenterFactory implements Factory<HistoryPresenter> {
  private final UIModule module;

  private final Provider<ActivityInteractor> activityInteractorProvider;

  public UIModule_ProvideHistoryPresenterFactory(
      UIModule module, Provider<ActivityInteractor> activityInteractorProvider) {
    this.module = module;
    this.activityInteractorProvider = activityInteractorProvider;
  }

  @Override
  public HistoryPresenter get() {
    return provideInstance(module, activityInteractorProvider);
  }

  public static HistoryPresenter provideInstance(
      UIModule module, Provider<ActivityInteractor> activityInteractorProvider) {
    // The interactor is fetched anew on each call. Whether presenters share it depends on how that
    // provider is bound.
    return proxyProvideHistoryPresenter(module, activityInteractorProvider.get());
  }

  public static UIModule_ProvideHistoryPresenterFactory create(
      UIModule module, Provider<ActivityInteractor> activityInteractorProvider) {
    return new UIModule_ProvideHistoryPresenterFactory(module, activityInteractorProvider);
  }

  public static HistoryPresenter proxyProvideHistoryPresenter(
      UIModule instance, ActivityInteractor interactor) {
    // checkNotNull throws a NullPointerException with the message below when the module returns
    // null.
    return Preconditions.checkNotNull(
        instance.provideHistoryPresenter(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
