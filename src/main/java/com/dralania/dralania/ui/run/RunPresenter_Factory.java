/*
 * Builds RunPresenter instances from an Android Context and Settings. get resolves both providers
 * and constructs a new presenter on each call. create wraps the two providers in a factory, and
 * newRunPresenter builds from values the caller already holds.
 */
package com.dralania.dralania.ui.run;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunPresenter_Factory implements Factory<RunPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public RunPresenter_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RunPresenter get() {
    return provideInstance(contextProvider, settingsProvider);
  }

  public static RunPresenter provideInstance(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    // The context provider runs before the settings provider because arguments are evaluated left
    // to right; if it throws, settings is never resolved.
    return new RunPresenter(contextProvider.get(), settingsProvider.get());
  }

  public static RunPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new RunPresenter_Factory(contextProvider, settingsProvider);
  }

  public static RunPresenter newRunPresenter(Context context, Settings settings) {
    return new RunPresenter(context, settings);
  }
}
