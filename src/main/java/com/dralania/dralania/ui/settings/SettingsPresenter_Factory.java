/*
 * Builds SettingsPresenter instances from a Context and a Settings object. get delegates to
 * provideInstance, which resolves both providers at call time, so each get asks them again. create
 * wraps providers in a factory, and newSettingsPresenter builds directly from values already
 * resolved.
 */
package com.dralania.dralania.ui.settings;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public SettingsPresenter_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(contextProvider, settingsProvider);
  }

  public static SettingsPresenter provideInstance(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    // The providers are resolved in constructor-argument order, context first and then settings.
    return new SettingsPresenter(contextProvider.get(), settingsProvider.get());
  }

  public static SettingsPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new SettingsPresenter_Factory(contextProvider, settingsProvider);
  }

  public static SettingsPresenter newSettingsPresenter(Context context, Settings settings) {
    return new SettingsPresenter(context, settings);
  }
}
