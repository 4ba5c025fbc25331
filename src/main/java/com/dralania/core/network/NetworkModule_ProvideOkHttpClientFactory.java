/*
 * Builds an OkHttpClient from a Context and a Settings object, each taken from its own provider,
 * by calling the module's provideOkHttpClient. get() delegates to the static provideInstance,
 * which resolves both providers and passes the values to proxyProvideOkHttpClient for the call and
 * the null check.
 */
package com.dralania.core.network;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
          NetworkModule module,
          Provider<Context> contextProvider,
          Provider<Settings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, contextProvider, settingsProvider);
  }

  public static OkHttpClient provideInstance(
          NetworkModule module,
          Provider<Context> contextProvider,
          Provider<Settings> settingsProvider) {
    // The context provider is resolved before the settings provider, by Java's left-to-right
    // argument order, and both are looked up again on every get().
    return proxyProvideOkHttpClient(module, contextProvider.get(), settingsProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, contextProvider, settingsProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(
          NetworkModule instance,
          Context context,
          Settings settings) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null client.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(context, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
