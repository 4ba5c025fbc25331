/*
 * Supplies RunDataHandler instances for Dagger by calling its nine-argument constructor. The
 * factory stores one Provider per dependency when it is created and resolves none of them until
 * get() runs. get() delegates to provideInstance, which calls each provider once and passes the
 * values on in constructor order. create wraps providers in a new factory, and newRunDataHandler
 * skips providers for callers that already hold the values.
 */
package com.dralania.core.service;

import android.content.Context;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.model.MqttRunData;
import com.dralania.core.network.api.ActivityApi;
import com.dralania.core.network.api.ElevationApi;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.network.api.TrackingApi;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RunDataHandler_Factory implements Factory<RunDataHandler> {
  /**
   * Providers are kept unresolved, so each get() asks them afresh; whether that yields shared or
   * new dependency objects is decided by each provider's own binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<TrackingApi> trackingApiProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<ActivityApi> activityApiProvider;

  private final Provider<DralaniaActivityDao> dralaniaActivityDaoProvider;

  private final Provider<Dao<MqttRunData>> mqttRunDataDaoProvider;

  private final Provider<ElevationApi> elevationApiProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Only stores the providers, so building the factory creates no dependency objects; those appear
   * on the first get().
   */
  public RunDataHandler_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<TrackingApi> trackingApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<ActivityApi> activityApiProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<ElevationApi> elevationApiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.trackingApiProvider = trackingApiProvider;
    this.syncApiProvider = syncApiProvider;
    this.activityApiProvider = activityApiProvider;
    this.dralaniaActivityDaoProvider = dralaniaActivityDaoProvider;
    this.mqttRunDataDaoProvider = mqttRunDataDaoProvider;
    this.elevationApiProvider = elevationApiProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public RunDataHandler get() {
    // Nothing is cached here: every call yields a new RunDataHandler, so any single-instance
    // behaviour has to come from a wrapper around this factory.
    return provideInstance(contextProvider, settingsProvider, trackingApiProvider, syncApiProvider, activityApiProvider, dralaniaActivityDaoProvider, mqttRunDataDaoProvider, elevationApiProvider, coroutineScopeProvider);
  }

  public static RunDataHandler provideInstance(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<TrackingApi> trackingApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<ActivityApi> activityApiProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<ElevationApi> elevationApiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Arguments follow RunDataHandler's constructor order: context, settings, the tracking, sync
    // and activity APIs, the activity DAO, the MQTT run-data DAO, the elevation API, then the
    // coroutine scope. Providers are queried left to right, so an exception from one stops the
    // later ones from being asked.
    return new RunDataHandler(contextProvider.get(), settingsProvider.get(), trackingApiProvider.get(), syncApiProvider.get(), activityApiProvider.get(), dralaniaActivityDaoProvider.get(), mqttRunDataDaoProvider.get(), elevationApiProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Equivalent to calling the constructor, and takes the providers in the same order as
   * provideInstance.
   */
  public static RunDataHandler_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider, Provider<TrackingApi> trackingApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<ActivityApi> activityApiProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<ElevationApi> elevationApiProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new RunDataHandler_Factory(contextProvider, settingsProvider, trackingApiProvider, syncApiProvider, activityApiProvider, dralaniaActivityDaoProvider, mqttRunDataDaoProvider, elevationApiProvider, coroutineScopeProvider);
  }

  /**
   * Takes resolved values instead of providers, for callers that already hold every dependency; it
   * performs no null checks of its own.
   */
  public static RunDataHandler newRunDataHandler(Context context, Settings settings,
      TrackingApi trackingApi, SyncApi syncApi, ActivityApi activityApi,
      DralaniaActivityDao dralaniaActivityDao, Dao<MqttRunData> mqttRunDataDao,
      ElevationApi elevationApi, CoroutineScope coroutineScope) {
    return new RunDataHandler(context, settings, trackingApi, syncApi, activityApi, dralaniaActivityDao, mqttRunDataDao, elevationApi, coroutineScope);
  }
}
