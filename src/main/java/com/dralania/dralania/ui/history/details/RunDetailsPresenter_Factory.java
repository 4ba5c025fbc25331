/*
 * Creates RunDetailsPresenter objects from an Android Context and a Settings. get and
 * provideInstance draw one value from each provider per call. newRunDetailsPresenter takes ready
 * values, and create wraps the two providers into a factory.
 */
package com.dralania.dralania.ui.history.details;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunDetailsPresenter_Factory implements Factory<RunDetailsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public RunDetailsPresenter_Factory(
      Provider<Context> contextProvider, Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RunDetailsPresenter get() {
    // Each call returns a newly built presenter, because no instance is cached in the factory.
    return provideInstance(contextProvider, settingsProvider);
  }

  public static RunDetailsPresenter provideInstance(
      Provider<Context> contextProvider, Provider<Settings> settingsProvider) {
    // The context is fetched before the settings, following the constructor's parameter order.
    return new RunDetailsPresenter(contextProvider.get(), settingsProvider.get());
  }

  public static RunDetailsPresenter_Factory create(
      Provider<Context> contextProvider, Provider<Settings> settingsProvider) {
    return new RunDetailsPresenter_Factory(contextProvider, settingsProvider);
  }

  public static RunDetailsPresenter newRunDetailsPresenter(
    Context context, Settings settings) {
    return new RunDetailsPresenter(context, settings);
  }
}
