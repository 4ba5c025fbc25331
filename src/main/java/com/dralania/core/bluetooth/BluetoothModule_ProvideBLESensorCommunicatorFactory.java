/*
 * Dagger factory that hands out the SensorCommunicator made by
 * BluetoothModule.provideBLESensorCommunicator. get goes through provideInstance to the proxy
 * method, which calls the module and rejects a null result; create only wraps the module.
 */
package com.dralania.core.bluetooth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory; each get() asks BluetoothModule.provideBLESensorCommunicator again, the
 * component keeps the single instance.
 */
public final class BluetoothModule_ProvideBLESensorCommunicatorFactory implements Factory<SensorCommunicator> {
  /**
   * Held for the factory's whole life and asked again on every get.
   */
  private final BluetoothModule module;

  public BluetoothModule_ProvideBLESensorCommunicatorFactory(BluetoothModule module) {
    this.module = module;
  }

  @Override
  public SensorCommunicator get() {
    return provideInstance(module);
  }

  public static SensorCommunicator provideInstance(BluetoothModule module) {
    return proxyProvideBLESensorCommunicator(module);
  }

  public static BluetoothModule_ProvideBLESensorCommunicatorFactory create(BluetoothModule module) {
    return new BluetoothModule_ProvideBLESensorCommunicatorFactory(module);
  }

  public static SensorCommunicator proxyProvideBLESensorCommunicator(BluetoothModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get never yields null.
    return Preconditions.checkNotNull(
        instance.provideBLESensorCommunicator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
