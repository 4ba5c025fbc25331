/*
 * Supplies a QuickRunPresenter from UIModule.provideQuickRunPresenter, which takes an
 * ActivityInteractor and a ZoneIntervalCalculator. get() passes the stored module and providers to
 * provideInstance, which resolves both providers and calls proxyProvideQuickRunPresenter. That
 * method invokes the module and refuses a null result. No presenter is cached here.
 */
package com.dralania.dralania.ui;

import com.dralania.core.util.ZoneIntervalCalculator;
import com.dralania.dralania.interactor.ActivityInteractor;
import com.dralania.dralania.ui.quickrun.QuickRunPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvideQuickRunPresenterFactory implements Factory<QuickRunPresenter> {
  private final UIModule module;

  private final Provider<ActivityInteractor> activityInteractorProvider;

  /**
   * Resolved on every get(), after the activity interactor.
   */
  private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  public UIModule_ProvideQuickRunPresenterFactory(
      UIModule module,
      Provider<ActivityInteractor> activityInteractorProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    this.module = module;
    this.activityInteractorProvider = activityInteractorProvider;
    this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
  }

  @Override
  public QuickRunPresenter get() {
    return provideInstance(module, activityInteractorProvider, zoneIntervalCalculatorProvider);
  }

  public static QuickRunPresenter provideInstance(
      UIModule module,
      Provider<ActivityInteractor> activityInteractorProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    // Argument order fixes the lookup order: the interactor first, then the calculator. If the
    // first lookup throws, the calculator provider is never asked.
    return proxyProvideQuickRunPresenter(
        module, activityInteractorProvider.get(), zoneIntervalCalculatorProvider.get());
  }

  public static UIModule_ProvideQuickRunPresenterFactory create(
      UIModule module,
      Provider<ActivityInteractor> activityInteractorProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    return new UIModule_ProvideQuickRunPresenterFactory(
        module, activityInteractorProvider, zoneIntervalCalculatorProvider);
  }

  public static QuickRunPresenter proxyProvideQuickRunPresenter(
      UIModule instance,
      ActivityInteractor interactor,
      ZoneIntervalCalculator zoneIntervalCalculator) {
    // A null from the module ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideQuickRunPresenter(interactor, zoneIntervalCalculator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
