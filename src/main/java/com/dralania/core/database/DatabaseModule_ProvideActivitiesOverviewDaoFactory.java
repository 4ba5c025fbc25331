/*
 * Supplies Dao<ActivitiesOverview> to the injection graph by delegating to
 * DatabaseModule.provideActivitiesOverviewDao each time get is called, with no caching. The static
 * provideInstance and proxy methods let callers obtain the value without an instance of this
 * factory. The proxy rejects a null return from the module with a NullPointerException carrying a
 * fixed message.
 */
package com.dralania.core.database;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.model.ActivitiesOverview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideActivitiesOverviewDaoFactory
    implements Factory<Dao<ActivitiesOverview>> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideActivitiesOverviewDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Dao<ActivitiesOverview> get() {
    return provideInstance(module);
  }

  public static Dao<ActivitiesOverview> provideInstance(DatabaseModule module) {
    return proxyProvideActivitiesOverviewDao(module);
  }

  public static DatabaseModule_ProvideActivitiesOverviewDaoFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideActivitiesOverviewDaoFactory(module);
  }

  public static Dao<ActivitiesOverview> proxyProvideActivitiesOverviewDao(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivitiesOverviewDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
