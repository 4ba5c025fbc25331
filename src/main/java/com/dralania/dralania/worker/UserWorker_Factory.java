/*
 * Builds UserWorker instances for Dagger from five providers. get() passes the stored providers to
 * provideInstance, which takes one value from each and calls the UserWorker constructor with them.
 * create wraps a set of providers in a new factory, and newUserWorker builds a worker from ready
 * values with no provider involved.
 */
package com.dralania.dralania.worker;

import android.content.Context;

import com.dralania.core.database.DatabaseHelper;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.model.GdprData;
import com.dralania.core.network.api.UserApi;
import com.dralania.core.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserWorker_Factory implements Factory<UserWorker> {
  /**
   * Each provider is stored rather than its value, so every get() asks the providers again;
   * whether they return fresh or shared objects depends on each provider.
   */
  private final Provider<UserApi> userApiProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Dao<GdprData>> gdprDataDaoProvider;

  public UserWorker_Factory(
      Provider<UserApi> userApiProvider,
      Provider<Settings> settingsProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<Context> contextProvider,
      Provider<Dao<GdprData>> gdprDataDaoProvider) {
    this.userApiProvider = userApiProvider;
    this.settingsProvider = settingsProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.contextProvider = contextProvider;
    this.gdprDataDaoProvider = gdprDataDaoProvider;
  }

  @Override
  public UserWorker get() {  
    return provideInstance(userApiProvider, settingsProvider, databaseHelperProvider, contextProvider, gdprDataDaoProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried as API, settings,
   * database helper, context, then DAO; if one throws, the constructor never runs.
   */
  public static UserWorker provideInstance(Provider<UserApi> userApiProvider, Provider<Settings> settingsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<Context> contextProvider, Provider<Dao<GdprData>> gdprDataDaoProvider) {
    return new UserWorker(userApiProvider.get(), settingsProvider.get(), databaseHelperProvider.get(), contextProvider.get(), gdprDataDaoProvider.get());
  }

  public static UserWorker_Factory create(Provider<UserApi> userApiProvider, Provider<Settings> settingsProvider, Provider<DatabaseHelper> databaseHelperProvider, Provider<Context> contextProvider, Provider<Dao<GdprData>> gdprDataDaoProvider) {
    return new UserWorker_Factory(userApiProvider, settingsProvider, databaseHelperProvider, contextProvider, gdprDataDaoProvider);
  }

  /**
   * The caller must pass the five collaborators in the constructor's order.
   */
  public static UserWorker newUserWorker(UserApi userApi, Settings settings, DatabaseHelper databaseHelper, Context context, Dao<GdprData> gdprDataDao) {
    return new UserWorker(userApi, settings, databaseHelper, context, gdprDataDao);
  }
}
