/*
 * Supplies TrackingService instances by calling its five-argument constructor directly, taking a
 * Context first, which the TrackingServiceModule_ProvideTrackingServiceFactory path does not pass.
 * Providers are stored at creation and resolved only inside provideInstance, once per get() call,
 * so each call constructs a new service.
 */
package com.dralania.core.service;

import android.content.Context;

import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.settings.Settings;
import com.dralania.core.util.ZoneIntervalCalculator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingService_Factory implements Factory<TrackingService> {
  /**
   * Held unresolved, so each get() queries the bindings afresh; a scoped binding can still hand
   * back a shared object.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SensorCommunicator> sensorCommunicatorProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  private final Provider<RunDataHandler> runDataHandlerProvider;

  /**
   * Only stores the providers; no dependency is created until get().
   */
  public TrackingService_Factory(Provider<Context> contextProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<RunDataHandler> runDataHandlerProvider) {
    this.contextProvider = contextProvider;
    this.sensorCommunicatorProvider = sensorCommunicatorProvider;
    this.settingsProvider = settingsProvider;
    this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
    this.runDataHandlerProvider = runDataHandlerProvider;
  }

  @Override
  public TrackingService get() {
    return provideInstance(contextProvider, sensorCommunicatorProvider, settingsProvider, zoneIntervalCalculatorProvider, runDataHandlerProvider);
  }

  public static TrackingService provideInstance(Provider<Context> contextProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<RunDataHandler> runDataHandlerProvider) {
    // Argument order is the constructor's: context, sensor communicator, settings, zone interval
    // calculator, run data handler. The run data handler provider may itself build a new handler.
    return new TrackingService(contextProvider.get(), sensorCommunicatorProvider.get(), settingsProvider.get(), zoneIntervalCalculatorProvider.get(), runDataHandlerProvider.get());
  }

  public static TrackingService_Factory create(Provider<Context> contextProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<RunDataHandler> runDataHandlerProvider) {
    // Equivalent to the constructor; resolves nothing.
    return new TrackingService_Factory(contextProvider, sensorCommunicatorProvider, settingsProvider, zoneIntervalCalculatorProvider, runDataHandlerProvider);
  }

  /**
   * Constructs directly from already resolved values, bypassing providers entirely.
   */
  public static TrackingService newTrackingService(Context context,
      SensorCommunicator sensorCommunicator, Settings settings,
      ZoneIntervalCalculator zoneIntervalCalculator, RunDataHandler runDataHandler) {
    return new TrackingService(context, sensorCommunicator, settings, zoneIntervalCalculator, runDataHandler);
  }
}
