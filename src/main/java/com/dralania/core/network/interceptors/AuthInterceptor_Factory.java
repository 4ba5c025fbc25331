/*
 * Builds AuthInterceptor objects for Dagger: get() reads Settings from the held provider and
 * constructs a fresh interceptor on every call. The static methods offer the same construction
 * from a provider or from a ready Settings value, or wrap a provider in a new factory.
 */
package com.dralania.core.network.interceptors;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Settings> settingsProvider;

  public AuthInterceptor_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthInterceptor get() {
    return provideInstance(settingsProvider);
  }

  public static AuthInterceptor provideInstance(Provider<Settings> settingsProvider) {
    return new AuthInterceptor(settingsProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Settings> settingsProvider) {
    return new AuthInterceptor_Factory(settingsProvider);
  }

  public static AuthInterceptor newAuthInterceptor(Settings settings) {
    return new AuthInterceptor(settings);
  }
}
