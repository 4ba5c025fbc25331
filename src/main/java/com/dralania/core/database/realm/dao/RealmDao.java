/*
 * Gives every DAO subclass one place to open a Realm from the shared helper configuration.
 */
package com.dralania.core.database.realm.dao;

import com.dralania.core.database.realm.RealmDatabaseHelper;

import io.realm.Realm;

public abstract class RealmDao {
    protected Realm getRealm() {
        return RealmDatabaseHelper.getRealm();
    }
}
