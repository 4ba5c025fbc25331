/*
 * Dagger factory that builds ActivityWorker from eight dependencies: the activity, sync and user
 * APIs, the activity DAO, DAOs for ActivitiesOverview and MqttRunData, Settings and an Android
 * Context. An instance keeps the providers, and each get() resolves all eight and passes them to
 * the worker's constructor through the static provideInstance. newActivityWorker does the same
 * with values the caller already has.
 */
package com.dralania.dralania.worker;

import android.content.Context;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.model.ActivitiesOverview;
import com.dralania.core.model.MqttRunData;
import com.dralania.core.network.api.ActivityApi;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.network.api.UserApi;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityWorker_Factory implements Factory<ActivityWorker> {
  /**
   * Providers stay unresolved until get(), so each worker receives whatever the provider hands out
   * at that moment; whether that is a shared or a new object depends on the provider's own
   * scoping.
   */
  private final Provider<ActivityApi> activityApiProvider;
  private final Provider<SyncApi> syncApiProvider;
  private final Provider<DralaniaActivityDao> activityDaoProvider;
  private final Provider<Dao<ActivitiesOverview>> activitiesOverviewDaoProvider;
  private final Provider<Dao<MqttRunData>> mqttRunDataDaoProvider;
  private final Provider<UserApi> userApiProvider;
  private final Provider<Settings> settingsProvider;
  private final Provider<Context> contextProvider;

  public ActivityWorker_Factory(
      Provider<ActivityApi> activityApiProvider,
      Provider<SyncApi> syncApiProvider,
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<ActivitiesOverview>> activitiesOverviewDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<UserApi> userApiProvider,
      Provider<Settings> settingsProvider,
      Provider<Context> contextProvider) {
    // Plain assignment with no null checks; a null provider only fails later, when get()
    // dereferences it.
    this.activityApiProvider = activityApiProvider;
    this.syncApiProvider = syncApiProvider;
    this.activityDaoProvider = activityDaoProvider;
    this.activitiesOverviewDaoProvider = activitiesOverviewDaoProvider;
    this.mqttRunDataDaoProvider = mqttRunDataDaoProvider;
    this.userApiProvider = userApiProvider;
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityWorker get() {
    // Delegates to the static method so the instance path and any static caller share one
    // construction sequence.
    return provideInstance(
        activityApiProvider,
        syncApiProvider,
        activityDaoProvider,
        activitiesOverviewDaoProvider,
        mqttRunDataDaoProvider,
        userApiProvider,
        settingsProvider,
        contextProvider);
  }

  public static ActivityWorker provideInstance(
      Provider<ActivityApi> activityApiProvider,
      Provider<SyncApi> syncApiProvider,
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<ActivitiesOverview>> activitiesOverviewDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<UserApi> userApiProvider,
      Provider<Settings> settingsProvider,
      Provider<Context> contextProvider) {
    // Arguments follow the constructor's parameter order, and Java evaluates them left to right,
    // so the providers are queried in field order.
    return new ActivityWorker(
        activityApiProvider.get(),
        syncApiProvider.get(),
        activityDaoProvider.get(),
        activitiesOverviewDaoProvider.get(),
        mqttRunDataDaoProvider.get(),
        userApiProvider.get(),
        settingsProvider.get(),
        contextProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called on the returned factory.
   */
  public static ActivityWorker_Factory create(
      Provider<ActivityApi> activityApiProvider,
      Provider<SyncApi> syncApiProvider,
      Provider<DralaniaActivityDao> activityDaoProvider,
      Provider<Dao<ActivitiesOverview>> activitiesOverviewDaoProvider,
      Provider<Dao<MqttRunData>> mqttRunDataDaoProvider,
      Provider<UserApi> userApiProvider,
      Provider<Settings> settingsProvider,
      Provider<Context> contextProvider) {
    return new ActivityWorker_Factory(
        activityApiProvider,
        syncApiProvider,
        activityDaoProvider,
        activitiesOverviewDaoProvider,
        mqttRunDataDaoProvider,
        userApiProvider,
        settingsProvider,
        contextProvider);
  }

  /**
   * Skips providers entirely and passes each argument to the constructor unchanged.
   */
  public static ActivityWorker newActivityWorker(
      ActivityApi activityApi,
      SyncApi syncApi,
      DralaniaActivityDao activityDao,
      Dao<ActivitiesOverview> activitiesOverviewDao,
      Dao<MqttRunData> mqttRunDataDao,
      UserApi userApi,
      Settings settings,
      Context context) {
    return new ActivityWorker(
        activityApi,
        syncApi,
        activityDao,
        activitiesOverviewDao,
        mqttRunDataDao,
        userApi,
        settings,
        context);
  }
}
