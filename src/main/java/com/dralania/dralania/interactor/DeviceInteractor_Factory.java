/*
 * Builds DeviceInteractor objects from providers of a DeviceApi, a Dao of GlobalSensorParameters
 * and Settings. get() passes the stored providers to provideInstance, which resolves them and
 * calls the constructor, so each call yields a new interactor. create wraps the providers, and
 * newDeviceInteractor skips providers when the caller already has the three objects.
 */
package com.dralania.dralania.interactor;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInteractor_Factory implements Factory<DeviceInteractor> {
  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider;

  private final Provider<Settings> settingsProvider;

  public DeviceInteractor_Factory(
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.globalSensorParametersDaoProvider = globalSensorParametersDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeviceInteractor get() {
    // Nothing is cached: each call repeats all three provider lookups.
    return provideInstance(
        deviceApiProvider, globalSensorParametersDaoProvider, settingsProvider);
  }

  public static DeviceInteractor provideInstance(
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    // The arguments are resolved in order, first DeviceApi, then the parameters DAO, then
    // Settings. A provider that throws stops the construction before the later providers are
    // asked.
    return new DeviceInteractor(
        deviceApiProvider.get(),
        globalSensorParametersDaoProvider.get(),
        settingsProvider.get());
  }

  public static DeviceInteractor_Factory create(
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    return new DeviceInteractor_Factory(
        deviceApiProvider, globalSensorParametersDaoProvider, settingsProvider);
  }

  public static DeviceInteractor newDeviceInteractor(
      DeviceApi deviceApi,
      Dao<GlobalSensorParameters> globalSensorParametersDao,
      Settings settings) {
    return new DeviceInteractor(deviceApi, globalSensorParametersDao, settings);
  }
}
