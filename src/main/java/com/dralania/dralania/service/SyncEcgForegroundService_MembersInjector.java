/*
 * Gives an existing SyncEcgForegroundService its sensor communicator, settings, sync API and
 * activity DAO by copying one value from each of four stored providers into the matching field.
 * The providers are fixed at construction; each injectMembers call asks them again and overwrites
 * the fields, so calling it twice on one service replaces what the first call set.
 */
package com.dralania.dralania.service;

import com.dralania.core.bluetooth.SensorCommunicator;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncEcgForegroundService_MembersInjector
    implements MembersInjector<SyncEcgForegroundService> {
  /**
   * Held, not resolved: get() is deferred to each injectMembers call.
   */
  private final Provider<SensorCommunicator> sensorCommunicatorProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<DralaniaActivityDao> dralaniaActivityDaoProvider;

  public SyncEcgForegroundService_MembersInjector(
      Provider<SensorCommunicator> sensorCommunicatorProvider, Provider<Settings> settingsProvider,
      Provider<SyncApi> syncApiProvider, Provider<DralaniaActivityDao> dralaniaActivityDaoProvider) {
    this.sensorCommunicatorProvider = sensorCommunicatorProvider;
    this.settingsProvider = settingsProvider;
    this.syncApiProvider = syncApiProvider;
    this.dralaniaActivityDaoProvider = dralaniaActivityDaoProvider;
  }

  /**
   * Returns a new injector over the same four providers; no provider is called until injectMembers
   * runs.
   */
  public static MembersInjector<SyncEcgForegroundService> create(
      Provider<SensorCommunicator> sensorCommunicatorProvider, Provider<Settings> settingsProvider,
      Provider<SyncApi> syncApiProvider, Provider<DralaniaActivityDao> dralaniaActivityDaoProvider) {
    return new SyncEcgForegroundService_MembersInjector(sensorCommunicatorProvider, settingsProvider, syncApiProvider, dralaniaActivityDaoProvider);
  }

  /**
   * Order is sensorCommunicator, settings, syncApi, dralaniaActivityDao. A failing provider skips
   * every step after it, which can leave the service partly injected.
   */
  @Override
  public void injectMembers(SyncEcgForegroundService instance) {
    injectSensorCommunicator(instance, sensorCommunicatorProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectSyncApi(instance, syncApiProvider.get());
    injectDralaniaActivityDao(instance, dralaniaActivityDaoProvider.get());
  }

  /**
   * The setters assign straight to the service's fields, which therefore cannot be private; each
   * accepts null and stores it without a check.
   */
  public static void injectSensorCommunicator(SyncEcgForegroundService instance,
      SensorCommunicator sensorCommunicator) {
    instance.sensorCommunicator = sensorCommunicator;
  }

  public static void injectSettings(SyncEcgForegroundService instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectSyncApi(SyncEcgForegroundService instance, SyncApi syncApi) {
    instance.syncApi = syncApi;
  }

  public static void injectDralaniaActivityDao(SyncEcgForegroundService instance,
      DralaniaActivityDao dralaniaActivityDao) {
    instance.dralaniaActivityDao = dralaniaActivityDao;
  }
}
