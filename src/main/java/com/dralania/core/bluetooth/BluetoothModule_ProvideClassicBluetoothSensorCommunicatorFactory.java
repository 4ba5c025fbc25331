/*
 * Dagger factory for the SensorCommunicator that
 * BluetoothModule.provideClassicBluetoothSensorCommunicator builds. Calls run get, then
 * provideInstance, then the proxy method, which calls the module and checks the result; create
 * just wraps the module in a new factory.
 */
package com.dralania.core.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory; each get() asks BluetoothModule.provideClassicBluetoothSensorCommunicator again, the
 * component keeps the single instance.
 */
public final class BluetoothModule_ProvideClassicBluetoothSensorCommunicatorFactory implements Factory<SensorCommunicator> {
  /**
   * The module whose provider method runs on each get.
   */
  private final BluetoothModule module;

  public BluetoothModule_ProvideClassicBluetoothSensorCommunicatorFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public SensorCommunicator get() {
    return provideInstance(module);
  }

  public static SensorCommunicator provideInstance(BluetoothModule module) {
    return proxyProvideClassicBluetoothSensorCommunicator(module);
  }

  public static BluetoothModule_ProvideClassicBluetoothSensorCommunicatorFactory create(BluetoothModule module) {
    return new BluetoothModule_ProvideClassicBluetoothSensorCommunicatorFactory(module);
  }

  public static SensorCommunicator proxyProvideClassicBluetoothSensorCommunicator(BluetoothModule instance) {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null SensorCommunicator.
    return Preconditions.checkNotNull(
        instance.provideClassicBluetoothSensorCommunicator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
