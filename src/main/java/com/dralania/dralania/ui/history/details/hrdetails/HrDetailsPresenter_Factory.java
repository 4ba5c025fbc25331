/*
 * Creates HrDetailsPresenter instances from three providers: a Context, a ZoneIntervalCalculator
 * and a Settings. get delegates to the static provideInstance, which reads each provider once per
 * call, in that order, and passes the results to the presenter constructor. A new presenter is
 * thus built on each get, while whether its dependencies are shared is up to the providers. create
 * wraps the providers in a factory, and newHrDetailsPresenter builds a presenter from ready values
 * without any provider.
 */
package com.dralania.dralania.ui.history.details.hrdetails;

import android.content.Context;

import com.dralania.core.settings.Settings;
import com.dralania.core.util.ZoneIntervalCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HrDetailsPresenter_Factory implements Factory<HrDetailsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Only stores the providers; nothing is fetched from them until get is called.
   */
  public HrDetailsPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HrDetailsPresenter get() {
    return provideInstance(contextProvider, zoneIntervalCalculatorProvider, settingsProvider);
  }

  public static HrDetailsPresenter provideInstance(
      Provider<Context> contextProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<Settings> settingsProvider) {
    // Argument order must match the HrDetailsPresenter constructor: context, zone interval
    // calculator, then settings.
    return new HrDetailsPresenter(
        contextProvider.get(),
        zoneIntervalCalculatorProvider.get(),
        settingsProvider.get());
  }

  public static HrDetailsPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<Settings> settingsProvider) {
    return new HrDetailsPresenter_Factory(
        contextProvider, zoneIntervalCalculatorProvider, settingsProvider);
  }

  /**
   * Bypasses the providers entirely; each call builds a new presenter from the values given.
   */
  public static HrDetailsPresenter newHrDetailsPresenter(
      Context context,
      ZoneIntervalCalculator zoneIntervalCalculator,
      Settings settings) {
    return new HrDetailsPresenter(context, zoneIntervalCalculator, settings);
  }
}
