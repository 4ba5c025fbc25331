/*
 * Builds ExplanationIntervals objects from a Settings provider. get resolves the provider on every
 * call and constructs a new instance. create wraps a provider in a factory, and
 * newExplanationIntervals takes a Settings value directly.
 */
package com.dralania.dralania.util;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExplanationIntervals_Factory implements Factory<ExplanationIntervals> {
  private final Provider<Settings> settingsProvider;

  public ExplanationIntervals_Factory(Provider<Settings> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ExplanationIntervals get() {
    // No caching here: each call asks the provider again and creates a new object.
    return provideInstance(settingsProvider);
  }

  public static ExplanationIntervals provideInstance(Provider<Settings> settingsProvider) {
    return new ExplanationIntervals(settingsProvider.get());
  }

  public static ExplanationIntervals_Factory create(Provider<Settings> settingsProvider) {
    return new ExplanationIntervals_Factory(settingsProvider);
  }

  public static ExplanationIntervals newExplanationIntervals(Settings settings) {
    return new ExplanationIntervals(settings);
  }
}
