/*
 * Builds ConnectPresenter instances from a TrackingService and a Settings. get and provideInstance
 * each take one value from each provider on every call. newConnectPresenter takes ready values
 * instead, and create wraps the two providers into a factory.
 */
package com.dralania.dralania.ui.connect;

import com.dralania.core.service.TrackingService;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectPresenter_Factory implements Factory<ConnectPresenter> {
  private final Provider<TrackingService> trackingServiceProvider;

  private final Provider<Settings> settingsProvider;

  public ConnectPresenter_Factory(
      Provider<TrackingService> trackingServiceProvider, Provider<Settings> settingsProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConnectPresenter get() {
    // No caching takes place here: every call builds a new presenter. Any sharing depends on how
    // the caller scopes this factory.
    return provideInstance(trackingServiceProvider, settingsProvider);
  }

  public static ConnectPresenter provideInstance(
      Provider<TrackingService> trackingServiceProvider, Provider<Settings> settingsProvider) {
    // The arguments are fetched in constructor order, the tracking service first and then the
    // settings.
    return new ConnectPresenter(trackingServiceProvider.get(), settingsProvider.get());
  }

  public static ConnectPresenter_Factory create(
      Provider<TrackingService> trackingServiceProvider, Provider<Settings> settingsProvider) {
    return new ConnectPresenter_Factory(trackingServiceProvider, settingsProvider);
  }

  public static ConnectPresenter newConnectPresenter(
    TrackingService trackingService, Settings settings) {
    return new ConnectPresenter(trackingService, settings);
  }
}
