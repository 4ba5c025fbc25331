/*
 * Assembles HistoryPresenter objects from a Context, a WearCommunicationInteractor and a
 * ZoneIntervalCalculator. get passes the three stored providers to provideInstance, which resolves
 * each one once and calls the constructor. newHistoryPresenter skips the providers and takes ready
 * values, and create builds the factory from three providers.
 */
package com.dralania.dralania.ui.history;

import android.content.Context;

import com.dralania.core.util.ZoneIntervalCalculator;
import com.dralania.wearcommunication.WearCommunicationInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider rather than an instance, so it is resolved only when a presenter is built,
   * not when the factory is created.
   */
  private final Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider;

  private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  public HistoryPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.wearCommunicationInteractorProvider = wearCommunicationInteractorProvider;
    this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
  }

  @Override
  public HistoryPresenter get() {
    // Builds a new presenter on every call. Whether its dependencies are shared between presenters
    // depends only on the providers' own scopes.
    return provideInstance(
        contextProvider, wearCommunicationInteractorProvider, zoneIntervalCalculatorProvider);
  }

  public static HistoryPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    // The providers are read in the constructor's order: context, then interactor, then
    // calculator. A failure in any one of them stops construction before the presenter exists.
    return new HistoryPresenter(
        contextProvider.get(),
        wearCommunicationInteractorProvider.get(),
        zoneIntervalCalculatorProvider.get());
  }

  public static HistoryPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<WearCommunicationInteractor> wearCommunicationInteractorProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider) {
    // This only stores the providers, so none of them is touched until get runs.
    return new HistoryPresenter_Factory(
        contextProvider, wearCommunicationInteractorProvider, zoneIntervalCalculatorProvider);
  }

  public static HistoryPresenter newHistoryPresenter(
    Context context,
    WearCommunicationInteractor wearCommunicationInteractor,
    ZoneIntervalCalculator zoneIntervalCalculator) {
    return new HistoryPresenter(context, wearCommunicationInteractor, zoneIntervalCalculator);
  }
}
