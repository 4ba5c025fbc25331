/*
 * Supplies TrackingService instances through TrackingServiceModule.provideTrackingService. get()
 * resolves the sensor communicator, settings, zone interval calculator and run data handler
 * providers. proxyProvideTrackingService then calls the stored module and throws if it returns
 * null. No Context is passed to the module, unlike the constructor path in
 * TrackingService_Factory.
 */
package com.dralania.core.service;

import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.settings.Settings;
import com.dralania.core.util.ZoneIntervalCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingServiceModule_ProvideTrackingServiceFactory implements Factory<TrackingService> {
  private final TrackingServiceModule module;

  private final Provider<SensorCommunicator> sensorCommunicatorProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider;

  /**
   * Resolving this provider may itself run a RunDataHandler factory, so one get() here can build a
   * whole handler along with its own dependencies.
   */
  private final Provider<RunDataHandler> runDataHandlerProvider;

  public TrackingServiceModule_ProvideTrackingServiceFactory(TrackingServiceModule module,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<RunDataHandler> runDataHandlerProvider) {
    this.module = module;
    this.sensorCommunicatorProvider = sensorCommunicatorProvider;
    this.settingsProvider = settingsProvider;
    this.zoneIntervalCalculatorProvider = zoneIntervalCalculatorProvider;
    this.runDataHandlerProvider = runDataHandlerProvider;
  }

  @Override
  public TrackingService get() {
    // Each call asks the module again; nothing is cached in this factory.
    return provideInstance(module, sensorCommunicatorProvider, settingsProvider, zoneIntervalCalculatorProvider, runDataHandlerProvider);
  }

  public static TrackingService provideInstance(TrackingServiceModule module,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<RunDataHandler> runDataHandlerProvider) {
    // Argument order matches provideTrackingService: sensor communicator, settings, zone
    // calculator, run data handler. Providers are asked left to right.
    return proxyProvideTrackingService(module, sensorCommunicatorProvider.get(), settingsProvider.get(), zoneIntervalCalculatorProvider.get(), runDataHandlerProvider.get());
  }

  /**
   * Same parameter order as the constructor; no provider is resolved until get().
   */
  public static TrackingServiceModule_ProvideTrackingServiceFactory create(
      TrackingServiceModule module, Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider,
      Provider<ZoneIntervalCalculator> zoneIntervalCalculatorProvider,
      Provider<RunDataHandler> runDataHandlerProvider) {
    return new TrackingServiceModule_ProvideTrackingServiceFactory(module, sensorCommunicatorProvider, settingsProvider, zoneIntervalCalculatorProvider, runDataHandlerProvider);
  }

  public static TrackingService proxyProvideTrackingService(TrackingServiceModule instance,
      SensorCommunicator sensorCommunicator, Settings settings,
      ZoneIntervalCalculator zoneIntervalCalculator, RunDataHandler runDataHandler) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the injection site.
    return Preconditions.checkNotNull(instance.provideTrackingService(sensorCommunicator, settings, zoneIntervalCalculator, runDataHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
