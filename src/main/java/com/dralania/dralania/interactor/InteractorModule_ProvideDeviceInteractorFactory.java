/*
 * Supplies a DeviceInteractor through the InteractorModule's provideDeviceInteractor method. get()
 * delegates to provideInstance, which resolves providers for DeviceApi, the GlobalSensorParameters
 * DAO and Settings, then calls proxyProvideDeviceInteractor. That method invokes the module and
 * checks the result for null. One module instance, fixed at construction, handles every request.
 */
package com.dralania.dralania.interactor;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.network.api.DeviceApi;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideDeviceInteractorFactory implements Factory<DeviceInteractor> {
  /**
   * Shared by every get() call. Whether each call gets a new DeviceInteractor depends on the
   * module method, not on this factory.
   */
  private final InteractorModule module;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider;

  private final Provider<Settings> settingsProvider;

  public InteractorModule_ProvideDeviceInteractorFactory(
      InteractorModule module,
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.deviceApiProvider = deviceApiProvider;
    this.globalSensorParametersDaoProvider = globalSensorParametersDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeviceInteractor get() {
    return provideInstance(
        module, deviceApiProvider, globalSensorParametersDaoProvider, settingsProvider);
  }

  public static DeviceInteractor provideInstance(
      InteractorModule module,
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    // The dependencies are fetched in argument order before the module is called. A failure in any
    // provider aborts the call before the module is reached.
    return proxyProvideDeviceInteractor(
        module, deviceApiProvider.get(), globalSensorParametersDaoProvider.get(), settingsProvider.get());
  }

  public static InteractorModule_ProvideDeviceInteractorFactory create(
      InteractorModule module,
      Provider<DeviceApi> deviceApiProvider,
      Provider<Dao<GlobalSensorParameters>> globalSensorParametersDaoProvider,
      Provider<Settings> settingsProvider) {
    return new InteractorModule_ProvideDeviceInteractorFactory(
        module, deviceApiProvider, globalSensorParametersDaoProvider, settingsProvider);
  }

  public static DeviceInteractor proxyProvideDeviceInteractor(
      InteractorModule instance, DeviceApi deviceApi,
      Dao<GlobalSensorParameters> globalSensorParametersDao, Settings settings) {
    // A null result from the module raises a NullPointerException with the message below, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        instance.provideDeviceInteractor(deviceApi, globalSensorParametersDao, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
