/*
 * Supplies the DatabaseHelper binding by calling DatabaseModule.provideDatabaseHelper on every
 * get, so each request yields whatever new helper the module builds.
 */
package com.dralania.core.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseHelperFactory
    implements Factory<DatabaseHelper> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseHelperFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return provideInstance(module);
  }

  public static DatabaseHelper provideInstance(DatabaseModule module) {
    return proxyProvideDatabaseHelper(module);
  }

  public static DatabaseModule_ProvideDatabaseHelperFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseHelperFactory(module);
  }

  /**
   * Fails fast with a NullPointerException if the module returns null, since the binding is not
   * marked nullable.
   */
  public static DatabaseHelper proxyProvideDatabaseHelper(DatabaseModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDatabaseHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
