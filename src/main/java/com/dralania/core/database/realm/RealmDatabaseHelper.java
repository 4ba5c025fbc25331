/*
 * Keeps a single lazily built Realm configuration that every caller of getRealm shares, and opens
 * a new Realm instance from it on each call. Realm.init in init must run before the first getRealm
 * builds that configuration.
 */
package com.dralania.core.database.realm;

import android.content.Context;

import com.dralania.core.database.DatabaseHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmDatabaseHelper implements DatabaseHelper {
    private static RealmConfiguration realmConfiguration;

    public static Realm getRealm() {
        if (realmConfiguration == null) {
            realmConfiguration = new RealmConfiguration.Builder()
                    .schemaVersion(3)
                    .deleteRealmIfMigrationNeeded()
                    .build();
        }
        // Every call returns its own instance, which the caller must close, as dropDatabase does.
        return Realm.getInstance(realmConfiguration);
    }

    @Override
    public void init(Context context) {
        Realm.init(context);
    }

    @Override
    public void dropDatabase() {
        Realm realm = getRealm();
        realm.beginTransaction();
        // Clears every stored class in one transaction, not only one model type.
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }
}
