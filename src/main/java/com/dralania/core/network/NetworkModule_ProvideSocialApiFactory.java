/*
 * Supplies a SocialApi by passing a Retrofit, fetched from the held provider, to the module's
 * provideSocialApi method and rejecting a null result. The instance get() and the static
 * provideInstance and proxy methods run the same chain, so code holding only a module and a
 * Retrofit can call the proxy directly.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.SocialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSocialApiFactory implements Factory<SocialApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSocialApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SocialApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static SocialApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideSocialApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideSocialApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSocialApiFactory(module, retrofitProvider);
  }

  public static SocialApi proxyProvideSocialApi(NetworkModule instance, Retrofit retrofit) {
    // A null return fails fast here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideSocialApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
