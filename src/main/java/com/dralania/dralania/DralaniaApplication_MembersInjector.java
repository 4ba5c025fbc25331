/*
 * Fills the three @Inject fields of DralaniaApplication: injectMembers pulls one value from each
 * stored Provider and writes it straight into the field through the static helpers. Those helpers
 * assign package-private fields, which is why this class sits in the same package as
 * DralaniaApplication.
 */
package com.dralania.dralania;

import com.dralania.core.database.DatabaseHelper;
import com.dralania.core.network.api.SyncApi;
import com.dralania.core.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DralaniaApplication_MembersInjector
        implements MembersInjector<DralaniaApplication> {
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<SyncApi> syncApiProvider;
    private final Provider<Settings> settingsProvider;

    public DralaniaApplication_MembersInjector(
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<SyncApi> syncApiProvider,
            Provider<Settings> settingsProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.syncApiProvider = syncApiProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Factory matching the constructor; the providers are kept, not called, so no dependency is
     * created until injectMembers runs.
     */
    public static MembersInjector<DralaniaApplication> create(
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<SyncApi> syncApiProvider,
            Provider<Settings> settingsProvider) {
        return new DralaniaApplication_MembersInjector(
                databaseHelperProvider, syncApiProvider, settingsProvider);
    }

    @Override
    public void injectMembers(DralaniaApplication instance) {
        // get() is called on every injection, so whether the same instance comes back depends on
        // how each binding is scoped.
        injectDatabaseHelper(instance, databaseHelperProvider.get());
        injectSyncApi(instance, syncApiProvider.get());
        injectSettings(instance, settingsProvider.get());
    }

    /**
     * The static setters let a caller that already holds a value assign it without a Provider.
     */
    public static void injectDatabaseHelper(DralaniaApplication instance, DatabaseHelper databaseHelper) {
        instance.databaseHelper = databaseHelper;
    }

    public static void injectSyncApi(DralaniaApplication instance, SyncApi syncApi) {
        instance.syncApi = syncApi;
    }

    public static void injectSettings(DralaniaApplication instance, Settings settings) {
        instance.settings = settings;
    }
}
