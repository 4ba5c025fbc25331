/*
 * Creates MusicSelectorPresenter objects from a Context and a Settings. The factory holds a
 * provider for each, and get passes both to provideInstance, which reads each provider and calls
 * the constructor. newMusicSelectorPresenter does the same with values already in hand.
 */
package com.dralania.dralania.ui.musicselector;

import android.content.Context;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicSelectorPresenter_Factory implements Factory<MusicSelectorPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public MusicSelectorPresenter_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MusicSelectorPresenter get() {
    return provideInstance(contextProvider, settingsProvider);
  }

  /**
   * Both providers are queried on every call, context first, so each presenter gets whatever the
   * providers return at that moment.
   */
  public static MusicSelectorPresenter provideInstance(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new MusicSelectorPresenter(contextProvider.get(), settingsProvider.get());
  }

  public static MusicSelectorPresenter_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new MusicSelectorPresenter_Factory(contextProvider, settingsProvider);
  }

  public static MusicSelectorPresenter newMusicSelectorPresenter(Context context,
      Settings settings) {
    return new MusicSelectorPresenter(context, settings);
  }
}
