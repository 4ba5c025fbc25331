/*
 * Creates ConsentsPresenter objects from a Settings and an Android Context. get and
 * provideInstance draw one value from each provider per call. newConsentsPresenter builds from
 * values the caller already has, and create wraps the providers.
 */
package com.dralania.dralania.ui.consents;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentsPresenter_Factory implements Factory<ConsentsPresenter> {
  private final Provider<Settings> settingsProvider;

  private final Provider<Context> contextProvider;

  public ConsentsPresenter_Factory(
      Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsentsPresenter get() {
    // A new presenter is built on every call, because the factory itself caches nothing.
    return provideInstance(settingsProvider, contextProvider);
  }

  public static ConsentsPresenter provideInstance(
      Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
    // The settings are fetched before the context, matching the constructor's parameter order.
    return new ConsentsPresenter(settingsProvider.get(), contextProvider.get());
  }

  public static ConsentsPresenter_Factory create(
      Provider<Settings> settingsProvider, Provider<Context> contextProvider) {
    return new ConsentsPresenter_Factory(settingsProvider, contextProvider);
  }

  public static ConsentsPresenter newConsentsPresenter(Settings settings, Context context) {
    return new ConsentsPresenter(settings, context);
  }
}
