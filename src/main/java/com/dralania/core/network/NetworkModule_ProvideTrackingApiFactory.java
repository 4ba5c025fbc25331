/*
 * Supplies a TrackingApi by handing a Retrofit from the stored provider to the module's
 * provideTrackingApi, then checking that the result is non-null. create builds a factory from a
 * module and a provider; get() then runs provideInstance, which in turn calls
 * proxyProvideTrackingApi.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.TrackingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTrackingApiFactory implements Factory<TrackingApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTrackingApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrackingApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TrackingApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // A new provider lookup and module call happen on each get(); this class keeps no cached
    // TrackingApi.
    return proxyProvideTrackingApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTrackingApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTrackingApiFactory(module, retrofitProvider);
  }

  public static TrackingApi proxyProvideTrackingApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideTrackingApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
