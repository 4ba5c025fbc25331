/*
 * Builds ZoneIntervalCalculator instances for Dagger, passing the Settings value taken from the
 * held Provider. get delegates to provideInstance, so each call creates a new calculator and
 * queries the provider again. The static methods let callers build the factory or a calculator
 * without an instance.
 */
package com.dralania.core.util;

import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZoneIntervalCalculator_Factory implements Factory<ZoneIntervalCalculator> {
  private final Provider<Settings> settingsProvider;

  public ZoneIntervalCalculator_Factory(Provider<Settings> settingsProvider) {  
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ZoneIntervalCalculator get() {  
    return provideInstance(settingsProvider);
  }

  public static ZoneIntervalCalculator provideInstance(Provider<Settings> settingsProvider) {  
    return new ZoneIntervalCalculator(settingsProvider.get());
  }

  public static ZoneIntervalCalculator_Factory create(Provider<Settings> settingsProvider) {  
    return new ZoneIntervalCalculator_Factory(settingsProvider);
  }

  public static ZoneIntervalCalculator newZoneIntervalCalculator(Settings settings) {  
    return new ZoneIntervalCalculator(settings);
  }
}
