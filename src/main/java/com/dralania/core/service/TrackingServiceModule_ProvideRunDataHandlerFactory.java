/*
 * Supplies RunDataHandler instances by delegating to TrackingServiceModule.provideRunDataHandler
 * rather than to a constructor. Each get() resolves the eight held providers and hands the values,
 * plus the stored module object, to proxyProvideRunDataHandler. That method calls the module and
 * rejects a null result. Unlike RunDataHandler_Factory, no CoroutineScope provider is held here,
 * so the module method gets no scope argument, and settings is passed after the activity DAO
 * instead of second.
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
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrackingServiceModule_ProvideRunDataHandlerFactory implements Factory<RunDataHandler> {
  /**
   * The module object is captured once, and every get() calls its provideRunDataHandler again, so
   * any reuse of a handler depends on that method or on scoping outside this factory.
   */
  private final TrackingServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TrackingApi> trackingApiProvider;

  private final Provider<SyncApi> syncApiProvider;

  private final Provider<ActivityApi> activityApiProvider;

  private final Provider<DralaniaActivityDao> dralaniaActivityDaoProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<Dao<MqttRunData>> mqttRunDataDaoProvider;

  private final Provider<ElevationApi> elevationApiProvider;

  /**
   * The parameter order here (module, context, the three APIs, activity DAO, settings, run-data
   * DAO, elevation API) is also the order create and provideInstance use; callers must match it.
   */
  public TrackingServiceModule_ProvideRunDataHandlerFactory(TrackingServiceModule module,
      Provider<Context> contextProvider, Provider<TrackingApi> trackingApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<ActivityApi> activityApiProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Settings> settingsProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<ElevationApi> elevationApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackingApiProvider = trackingApiProvider;
    this.syncApiProvider = syncApiProvider;
    this.activityApiProvider = activityApiProvider;
    this.dralaniaActivityDaoProvider = dralaniaActivityDaoProvider;
    this.settingsProvider = settingsProvider;
    this.mqttRunDataDaoProvider = mqttRunDataDaoProvider;
    this.elevationApiProvider = elevationApiProvider;
  }

  @Override
  public RunDataHandler get() {
    // Passes the stored fields straight through; no value is cached between calls.
    return provideInstance(module, contextProvider, trackingApiProvider, syncApiProvider, activityApiProvider, dralaniaActivityDaoProvider, settingsProvider, mqttRunDataDaoProvider, elevationApiProvider);
  }

  public static RunDataHandler provideInstance(TrackingServiceModule module,
      Provider<Context> contextProvider, Provider<TrackingApi> trackingApiProvider,
      Provider<SyncApi> syncApiProvider, Provider<ActivityApi> activityApiProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Settings> settingsProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<ElevationApi> elevationApiProvider) {
    // Providers are resolved left to right, in the module method's parameter order, before the
    // module is called, so a failing provider stops the call before the module runs.
    return proxyProvideRunDataHandler(module, contextProvider.get(), trackingApiProvider.get(), syncApiProvider.get(), activityApiProvider.get(), dralaniaActivityDaoProvider.get(), settingsProvider.get(), mqttRunDataDaoProvider.get(), elevationApiProvider.get());
  }

  public static TrackingServiceModule_ProvideRunDataHandlerFactory create(
      TrackingServiceModule module, Provider<Context> contextProvider,
      Provider<TrackingApi> trackingApiProvider, Provider<SyncApi> syncApiProvider,
      Provider<ActivityApi> activityApiProvider,
      Provider<DralaniaActivityDao> dralaniaActivityDaoProvider,
      Provider<Settings> settingsProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<ElevationApi> elevationApiProvider) {
    // Builds a factory without resolving any provider.
    return new TrackingServiceModule_ProvideRunDataHandlerFactory(module, contextProvider, trackingApiProvider, syncApiProvider, activityApiProvider, dralaniaActivityDaoProvider, settingsProvider, mqttRunDataDaoProvider, elevationApiProvider);
  }

  public static RunDataHandler proxyProvideRunDataHandler(TrackingServiceModule instance,
      Context context, TrackingApi trackingApi, SyncApi syncApi, ActivityApi activityApi,
      DralaniaActivityDao dralaniaActivityDao, Settings settings,
      Dao<MqttRunData> mqttRunDataDao, ElevationApi elevationApi) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // callers of get() never receive a null handler.
    return Preconditions.checkNotNull(instance.provideRunDataHandler(context, trackingApi, syncApi, activityApi, dralaniaActivityDao, settings, mqttRunDataDao, elevationApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
