/*
 * Fills the device API, sensor communicator and settings fields of an existing
 * FirmwareUpgradeForegroundService from three providers kept since construction, with one get()
 * each per injectMembers call.
 */
package com.dralania.dralania.service.firmwareupgrade;

import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareUpgradeForegroundService_MembersInjector
    implements MembersInjector<FirmwareUpgradeForegroundService> {
  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<SensorCommunicator> sensorCommunicatorProvider;

  private final Provider<Settings> settingsProvider;

  public FirmwareUpgradeForegroundService_MembersInjector(Provider<DeviceApi> deviceApiProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider, Provider<Settings> settingsProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.sensorCommunicatorProvider = sensorCommunicatorProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Returns a new injector without calling any provider.
   */
  public static MembersInjector<FirmwareUpgradeForegroundService> create(
      Provider<DeviceApi> deviceApiProvider, Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider) {
    return new FirmwareUpgradeForegroundService_MembersInjector(deviceApiProvider, sensorCommunicatorProvider, settingsProvider);
  }

  /**
   * Device API is resolved first and settings last; a throw from sensorCommunicatorProvider leaves
   * deviceApi written but settings untouched, and repeating the call overwrites all three fields.
   */
  @Override
  public void injectMembers(FirmwareUpgradeForegroundService instance) {
    injectDeviceApi(instance, deviceApiProvider.get());
    injectSensorCommunicator(instance, sensorCommunicatorProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * Sets the field directly with no null check, so the field must not be private and a null
   * argument is stored as is.
   */
  public static void injectDeviceApi(FirmwareUpgradeForegroundService instance, DeviceApi deviceApi) {
    instance.deviceApi = deviceApi;
  }

  public static void injectSensorCommunicator(FirmwareUpgradeForegroundService instance,
      SensorCommunicator sensorCommunicator) {
    instance.sensorCommunicator = sensorCommunicator;
  }

  public static void injectSettings(FirmwareUpgradeForegroundService instance, Settings settings) {
    instance.settings = settings;
  }
}
