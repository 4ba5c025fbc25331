/*
 * Supplies Dao<MqttRunData> by delegating every get to DatabaseModule.provideMqttRunDataDao
 * through provideInstance, keeping only the module reference and no cached DAO.
 */
package com.dralania.core.database;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.model.MqttRunData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideMqttRunDataDaoFactory
    implements Factory<Dao<MqttRunData>> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideMqttRunDataDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Dao<MqttRunData> get() {
    return provideInstance(module);
  }

  public static Dao<MqttRunData> provideInstance(DatabaseModule module) {
    return proxyProvideMqttRunDataDao(module);
  }

  public static DatabaseModule_ProvideMqttRunDataDaoFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideMqttRunDataDaoFactory(module);
  }

  public static Dao<MqttRunData> proxyProvideMqttRunDataDao(DatabaseModule instance) {
    // Enforces the binding contract: a null from the module raises NullPointerException here
    // rather than reaching the injected field.
    return Preconditions.checkNotNull(
        instance.provideMqttRunDataDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
