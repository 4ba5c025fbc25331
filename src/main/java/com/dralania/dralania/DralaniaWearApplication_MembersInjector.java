/*
 * Sets the databaseHelper field of a DralaniaWearApplication. The provider is stored when the
 * injector is built, and each injectMembers call takes one DatabaseHelper from it and passes it to
 * the static injectDatabaseHelper. That method writes the field directly, so the field cannot be
 * private.
 */
package com.dralania.dralania;

import com.dralania.core.database.DatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DralaniaWearApplication_MembersInjector implements MembersInjector<DralaniaWearApplication> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DralaniaWearApplication_MembersInjector(Provider<DatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  public static MembersInjector<DralaniaWearApplication> create(
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DralaniaWearApplication_MembersInjector(databaseHelperProvider);
  }

  @Override
  public void injectMembers(DralaniaWearApplication instance) {
    // The provider is asked again on every call, so injecting twice may store a different helper,
    // depending on how the provider is bound.
    injectDatabaseHelper(instance, databaseHelperProvider.get());
  }

  public static void injectDatabaseHelper(DralaniaWearApplication instance,
      DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }
}
