/*
 * Dagger factory for AchievementsApi. Each get takes a Retrofit from the provider and passes it to
 * the module's provideAchievementsApi, then rejects a null result. The static create and
 * provideInstance let a component build the factory or obtain an instance without holding one.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.AchievementsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAchievementsApiFactory implements Factory<AchievementsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAchievementsApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AchievementsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static AchievementsApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // The provider is queried on every call, so whatever scoping it applies decides which Retrofit
    // is used.
    return proxyProvideAchievementsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAchievementsApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAchievementsApiFactory(module, retrofitProvider);
  }

  public static AchievementsApi proxyProvideAchievementsApi(
      NetworkModule instance, Retrofit retrofit) {
    // A null from the module method causes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideAchievementsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
