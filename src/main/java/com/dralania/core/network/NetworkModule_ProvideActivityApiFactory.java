/*
 * Dagger factory for ActivityApi. get pulls a Retrofit from the provider each time, hands it to
 * the module's provideActivityApi, and checks that the result is not null. create builds the
 * factory, and the static provideInstance serves the same value without one.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.ActivityApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideActivityApiFactory implements Factory<ActivityApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideActivityApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ActivityApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ActivityApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved from the provider at each call, not captured at construction.
    return proxyProvideActivityApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideActivityApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideActivityApiFactory(module, retrofitProvider);
  }

  public static ActivityApi proxyProvideActivityApi(NetworkModule instance, Retrofit retrofit) {
    // A null API from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivityApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
