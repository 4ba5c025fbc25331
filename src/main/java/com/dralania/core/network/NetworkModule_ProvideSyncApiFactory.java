/*
 * Supplies a SyncApi: get() resolves a Retrofit through the stored provider and passes it to the
 * module's provideSyncApi, whose result must not be null.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSyncApiFactory implements Factory<SyncApi> {
  private final NetworkModule module;

  /**
   * Held as a provider rather than a Retrofit, so the lookup is deferred until get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSyncApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SyncApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SyncApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideSyncApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSyncApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSyncApiFactory(module, retrofitProvider);
  }

  public static SyncApi proxyProvideSyncApi(NetworkModule instance, Retrofit retrofit) {
    // Throws a NullPointerException carrying the message below when the module returns null,
    // instead of passing null on to the caller.
    return Preconditions.checkNotNull(
        instance.provideSyncApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
