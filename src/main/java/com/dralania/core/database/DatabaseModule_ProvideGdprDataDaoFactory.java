/*
 * Supplies Dao<GdprData> by forwarding each get through provideInstance to the module's
 * provideGdprDataDao, so callers receive a new DAO every time.
 */
package com.dralania.core.database;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.model.GdprData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideGdprDataDaoFactory
    implements Factory<Dao<GdprData>> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideGdprDataDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Dao<GdprData> get() {
    return provideInstance(module);
  }

  public static Dao<GdprData> provideInstance(DatabaseModule module) {
    return proxyProvideGdprDataDao(module);
  }

  public static DatabaseModule_ProvideGdprDataDaoFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideGdprDataDaoFactory(module);
  }

  public static Dao<GdprData> proxyProvideGdprDataDao(DatabaseModule instance) {
    // The not-null check turns a null from the module into an immediate NullPointerException, so
    // null is never injected where a Dao<GdprData> is expected.
    return Preconditions.checkNotNull(
        instance.provideGdprDataDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
