/*
 * Builds RegisterPresenter instances from a SensorCommunicator and Settings. get resolves both
 * providers and constructs a new presenter on each call. create wraps two providers in a factory,
 * while newRegisterPresenter builds directly from values the caller already holds.
 */
package com.dralania.dralania.ui.register;

import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<SensorCommunicator> sensorCommunicatorProvider;

  private final Provider<Settings> settingsProvider;

  public RegisterPresenter_Factory(Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider) {
    this.sensorCommunicatorProvider = sensorCommunicatorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideInstance(sensorCommunicatorProvider, settingsProvider);
  }

  public static RegisterPresenter provideInstance(
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider) {
    // The arguments are evaluated left to right, so the sensor communicator is resolved first; if
    // its provider throws, the settings provider is never called.
    return new RegisterPresenter(sensorCommunicatorProvider.get(), settingsProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<SensorCommunicator> sensorCommunicatorProvider,
      Provider<Settings> settingsProvider) {
    return new RegisterPresenter_Factory(sensorCommunicatorProvider, settingsProvider);
  }

  public static RegisterPresenter newRegisterPresenter(SensorCommunicator sensorCommunicator,
      Settings settings) {
    return new RegisterPresenter(sensorCommunicator, settings);
  }
}
