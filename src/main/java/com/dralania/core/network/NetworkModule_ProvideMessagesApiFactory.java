/*
 * Supplies a MessagesApi by taking a Retrofit from the held provider and passing it to the
 * module's provideMessagesApi method. get(), provideInstance and proxyProvideMessagesApi form one
 * chain, each adding a step: the instance call, then the provider lookup, then the null check.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.MessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMessagesApiFactory implements Factory<MessagesApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMessagesApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessagesApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MessagesApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // The provider is queried here on every call, not once in the constructor, so whatever it
    // returns at that moment is used.
    return proxyProvideMessagesApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideMessagesApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMessagesApiFactory(module, retrofitProvider);
  }

  public static MessagesApi proxyProvideMessagesApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMessagesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
