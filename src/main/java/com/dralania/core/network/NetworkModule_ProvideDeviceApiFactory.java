/*
 * Dagger factory for DeviceApi. On every get it takes a Retrofit from its provider, passes it to
 * the module's provideDeviceApi, and fails if the result is null. Static create and
 * provideInstance expose the same path to a component.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDeviceApiFactory implements Factory<DeviceApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideDeviceApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static DeviceApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Each call asks the provider again, so scoping of the Retrofit rests with that provider.
    return proxyProvideDeviceApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideDeviceApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideDeviceApiFactory(module, retrofitProvider);
  }

  public static DeviceApi proxyProvideDeviceApi(NetworkModule instance, Retrofit retrofit) {
    // A null result fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDeviceApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
