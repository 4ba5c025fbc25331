/*
 * Supplies Dao<GlobalSensorParameters> for injection. Calls to get pass through the static
 * provideInstance and the proxy and end in DatabaseModule.provideGlobalSensorParametersDao.
 * Nothing is stored beyond the module reference, so every call constructs a fresh DAO.
 */
package com.dralania.core.database;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.database.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideGlobalSensorParametersDaoFactory
    implements Factory<Dao<GlobalSensorParameters>> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideGlobalSensorParametersDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Dao<GlobalSensorParameters> get() {
    return provideInstance(module);
  }

  public static Dao<GlobalSensorParameters> provideInstance(DatabaseModule module) {
    return proxyProvideGlobalSensorParametersDao(module);
  }

  public static DatabaseModule_ProvideGlobalSensorParametersDaoFactory create(
      DatabaseModule module) {
    return new DatabaseModule_ProvideGlobalSensorParametersDaoFactory(module);
  }

  public static Dao<GlobalSensorParameters> proxyProvideGlobalSensorParametersDao(
      DatabaseModule instance) {
    // Preconditions.checkNotNull returns the DAO unchanged when one is present and throws
    // NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideGlobalSensorParametersDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
