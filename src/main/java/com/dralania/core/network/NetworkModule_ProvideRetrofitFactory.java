/*
 * Dagger factory for the Retrofit instance: get passes the module and the client provider to
 * provideInstance, which fetches the OkHttpClient and hands both to the proxy method. The proxy
 * calls NetworkModule.provideRetrofit and rejects a null result.
 */
package com.dralania.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance on the client from clientProvider through
 * NetworkModule.provideRetrofit; this class keeps no instance.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies the client on each build; whether the client is shared depends on how this provider
   * is scoped.
   */
  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitFactory(
          NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, clientProvider);
  }

  public static Retrofit provideInstance(
          NetworkModule module, Provider<OkHttpClient> clientProvider) {
    // The client is fetched anew on every call, so every Retrofit is built on whatever the
    // provider returns at that moment.
    return proxyProvideRetrofit(module, clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance, OkHttpClient client) {
    // A null from provideRetrofit becomes a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
