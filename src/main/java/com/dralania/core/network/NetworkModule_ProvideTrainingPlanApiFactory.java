/*
 * Supplies a TrainingPlanApi by passing a Retrofit, taken from the stored provider, to the
 * module's provideTrainingPlanApi and refusing a null result. All three entry points end in the
 * same proxy method, so the module method is the single place that decides which object comes
 * back.
 */
package com.dralania.core.network;

import com.dralania.core.network.api.TrainingPlanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideTrainingPlanApiFactory implements Factory<TrainingPlanApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTrainingPlanApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TrainingPlanApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TrainingPlanApi provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideTrainingPlanApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideTrainingPlanApiFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTrainingPlanApiFactory(module, retrofitProvider);
  }

  public static TrainingPlanApi proxyProvideTrainingPlanApi(
      NetworkModule instance, Retrofit retrofit) {
    // checkNotNull returns its argument unchanged when it is non-null, and throws a
    // NullPointerException with this message otherwise.
    return Preconditions.checkNotNull(
        instance.provideTrainingPlanApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
