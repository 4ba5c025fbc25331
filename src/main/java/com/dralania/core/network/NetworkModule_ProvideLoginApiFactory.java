/*
 * Supplies a UserApi on demand. get() pulls a Retrofit from the stored provider and hands it to
 * the module's provideLoginApi method, rejecting a null result. The static create and proxy
 * methods let callers build the factory, or run the same steps without an instance.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLoginApiFactory implements Factory<UserApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLoginApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // Each call repeats the whole chain, so a fresh Retrofit lookup and a fresh module call happen
    // every time.
    return provideInstance(module, retrofitProvider);
  }

  public static UserApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideLoginApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLoginApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLoginApiFactory(module, retrofitProvider);
  }

  public static UserApi proxyProvideLoginApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
