/*
 * Builds DeviceSettingsPresenter instances from Settings, a SensorCommunicator and a Context. get
 * resolves all three providers anew on each call through provideInstance. create wraps the
 * providers in a factory, and newDeviceSettingsPresenter builds straight from already resolved
 * values. Argument order is settings, sensor communicator, context throughout, matching the
 * presenter constructor.
 */
package com.dralania.dralania.ui.settings.device;

import android.content.Context;

import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceSettingsPresenter_Factory implements Factory<DeviceSettingsPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<SensorCommunicator> sensorCommunicatorProvider;

  private final Provider<Context> contextProvider;

  public DeviceSettingsPresenter_Factory(Provider<Settings> settingsProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.sensorCommunicatorProvider = sensorCommunicatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceSettingsPresenter get() {
    // No instance is cached here, so each get may yield a distinct presenter, depending on what
    // the providers return.
    return provideInstance(settingsProvider, sensorCommunicatorProvider, contextProvider);
  }

  public static DeviceSettingsPresenter provideInstance(Provider<Settings> settingsProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Context> contextProvider) {
    // The providers are resolved left to right, settings first, then the sensor communicator, then
    // the context. A provider that throws stops the later ones from being asked.
    return new DeviceSettingsPresenter(settingsProvider.get(), sensorCommunicatorProvider.get(), contextProvider.get());
  }

  public static DeviceSettingsPresenter_Factory create(Provider<Settings> settingsProvider,
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Context> contextProvider) {
    return new DeviceSettingsPresenter_Factory(settingsProvider, sensorCommunicatorProvider, contextProvider);
  }

  /**
   * This bypasses the providers entirely, for callers that already hold the three dependencies.
   */
  public static DeviceSettingsPresenter newDeviceSettingsPresenter(Settings settings,
      SensorCommunicator sensorCommunicator, Context context) {
    return new DeviceSettingsPresenter(settings, sensorCommunicator, context);
  }
}
