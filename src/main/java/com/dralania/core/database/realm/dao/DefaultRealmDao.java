/*
 * Generic Realm-backed Dao: T is the plain model handed to callers and U the stored Realm class,
 * which converts to T through toModel and from T through copyModel. Every method opens its own
 * Realm through getRealm, does one query or write, and closes it before returning. So results are
 * converted to T first, and no Realm object leaves a method. Lookups by id match the stored "id"
 * field. Updates replace the matching object by deleting it and creating a fresh one with the same
 * id, all inside one transaction.
 */
package com.dralania.core.database.realm.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.realm.model.BaseRealmModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;

public class DefaultRealmDao<T, U extends BaseRealmModel<T>> extends RealmDao implements Dao<T> {

    /**
     * Stored field that findById, update and delete(id) match against; subclasses reuse it in
     * their own queries.
     */
    protected static final String ID_FIELD = "id";

    /**
     * Realm class that every query and createObject call in this DAO targets, fixed at
     * construction.
     */
    private final Class<U> typeClass;

    public DefaultRealmDao(Class<U> typeClass) {
        super();
        this.typeClass = typeClass;
    }

    @Override
    @NonNull
    public List<T> findAll() {
        final Realm realm = getRealm();
        final List<U> allResults = realm.where(typeClass).findAll();

        final List<T> marshalledResults = new ArrayList<>();

        // Results are live objects tied to the open Realm, so each one is converted to T here,
        // before close makes them unreadable.
        for (final U realmEntry : allResults) {
            final T entry = realmEntry.toModel();
            marshalledResults.add(entry);
        }

        realm.close();
        return marshalledResults;
    }

    @Override
    @Nullable
    public T findFirst() {
        final Realm realm = getRealm();
        final U realmEntry = realm.where(typeClass).findFirst();
        // A null is returned when nothing of type U is stored; conversion happens before close for
        // the same reason as in findAll.
        final T model = realmEntry != null ? realmEntry.toModel() : null;
        realm.close();
        return model;
    }

    @Override
    @Nullable
    public T findById(@NonNull String id) {
        final Realm realm = getRealm();
        // At most one match is used; if several objects share the id, only the first found is
        // returned.
        final U realmEntry = realm.where(typeClass).equalTo(ID_FIELD, id).findFirst();
        final T model = realmEntry != null ? realmEntry.toModel() : null;
        realm.close();
        return model;
    }

    @Override
    public void addAll(@NonNull List<T> entries) {
        final Realm realm = getRealm();

        // Each entry is written in its own transaction, so a failure part way leaves the earlier
        // entries stored. An empty list writes nothing.
        for (final T entry : entries) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    final U realmEntry = realm.createObject(typeClass);
                    realmEntry.copyModel(entry, realm);
                }
            });
        }

        realm.close();
    }

    @Override
    public void add(@NonNull final String id, @NonNull final T entry) {
        final Realm realm = getRealm();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                final U realmEntry = realm.createObject(typeClass);
                realmEntry.copyModel(entry, realm);
                // Set after copyModel so the given id wins over any id copyModel wrote from entry.
                realmEntry.setId(id);
            }
        });

        realm.close();
    }

    @Override
    public void add(@NonNull final T entry) {
        final Realm realm = getRealm();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                final U realmEntry = realm.createObject(typeClass);
                realmEntry.copyModel(entry, realm);
            }
        });

        realm.close();
    }

    @Override
    public void update(@NonNull final String id, @NonNull final T entry) {
        final Realm realm = getRealm();

        // Looked up outside the transaction; when no object has this id nothing is written, so
        // update never inserts.
        final U realmObject = realm.where(typeClass).equalTo(ID_FIELD, id).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // Delete and create share one transaction, so no committed state lacks the id.
                    // The new object takes its fields only from entry, with nothing carried over
                    // from the old one.
                    realmObject.delete();

                    final U newRealmObject = realm.createObject(typeClass);
                    newRealmObject.copyModel(entry, realm);
                    newRealmObject.setId(id);
                }
            });

        }

        realm.close();
    }

    @Override
    public void addOrUpdate(@NonNull T entry) {
        // Throws on every call because this class has no way to read an id from T; subclasses that
        // can, such as the activity DAO, override it.
        throw new NotImplementedError("Default DAO implementation only works with specific ID-s; " +
                "Please use addOrUpdate(id, value) instead.");
    }

    @Override
    public void addOrUpdateFirst(@NonNull final T entry) {
        final Realm realm = getRealm();

        // The first stored U is treated as the single record: if one exists it is replaced,
        // otherwise a new one is created. With several stored objects only the first is replaced.
        final U realmObject = realm.where(typeClass).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realmObject.delete();
                    final U realmEntry = realm.createObject(typeClass);
                    realmEntry.copyModel(entry, realm);
                }
            });
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    final U realmEntry = realm.createObject(typeClass);
                    realmEntry.copyModel(entry, realm);
                }
            });
        }

        realm.close();
    }

    @Override
    public void delete(@NonNull T entry) {
        // Throws on every call for the same reason as addOrUpdate(entry); callers must pass the id
        // instead.
        throw new NotImplementedError("Default DAO implementation only works with specific ID-s; Please use " +
                "delete(id) instead.");
    }

    @Override
    public void delete(@NonNull String id) {
        final Realm realm = getRealm();

        // An unknown id leaves the store unchanged and opens no transaction.
        final U realmObject = realm.where(typeClass).equalTo(ID_FIELD, id).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realmObject.delete();
                }
            });
        }

        realm.close();
    }

    @Override
    public void deleteFirst() {
        final Realm realm = getRealm();

        final U realmObject = realm.where(typeClass).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realmObject.delete();
                }
            });
        }

        realm.close();
    }

    @Override
    public void deleteAll() {
        final Realm realm = getRealm();

        // All matches are deleted in one transaction; an empty result still runs an empty
        // transaction.
        final RealmResults<U> realmObjects = realm.where(typeClass).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                for (U u : realmObjects) {
                    u.delete();
                }
            }
        });

        realm.close();
    }
}
