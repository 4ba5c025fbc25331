/*
 * Dagger factory for DeviceWorker that holds providers for the device API, the
 * GlobalSensorParameters DAO and Settings, and resolves all three on every get().
 */
package com.dralania.dralania.worker;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceWorker_Factory implements Factory<DeviceWorker> {
  /**
   * Stored unresolved so that every worker sees the providers' current values.
   */
  private final Provider<DeviceApi> deviceApiProvider;
  private final Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider;
  private final Provider<Settings> settingsProvider;

  public DeviceWorker_Factory(
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.globalSensorParametersDaoProvider = globalSensorParametersDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeviceWorker get() {
    // Each call builds a new worker; no instance is cached in the factory.
    return provideInstance(deviceApiProvider, globalSensorParametersDaoProvider, settingsProvider);
  }

  public static DeviceWorker provideInstance(
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    // Providers are queried in constructor order: API, then DAO, then settings.
    return new DeviceWorker(
        deviceApiProvider.get(),
        globalSensorParametersDaoProvider.get(),
        settingsProvider.get());
  }

  public static DeviceWorker_Factory create(
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    // Captures the providers only and resolves nothing until get().
    return new DeviceWorker_Factory(
        deviceApiProvider, globalSensorParametersDaoProvider, settingsProvider);
  }

  public static DeviceWorker newDeviceWorker(
      DeviceApi deviceApi,
      Dao<GlobalSensorParameters> globalSensorParametersDao,
      Settings settings) {
    // Direct construction from ready values, without providers.
    return new DeviceWorker(deviceApi, globalSensorParametersDao, settings);
  }
}
