/*
 * Specialises the generic Realm DAO for activities. It adds id-based addOrUpdate and
 * delete(entry), and removes an activity's linked MQTT run data along with the activity. It also
 * adds queries on sync state and a date-ordered listing. Each method opens its own Realm, does at
 * most one write transaction, and converts results to DralaniaActivity before closing it.
 */
package com.dralania.core.database.realm.dao;

import android.support.annotation.NonNull;

import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.database.realm.model.RealmMqttRunData;
import com.dralania.core.database.realm.model.activity.RealmDralaniaActivity;
import com.dralania.core.model.DralaniaActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class DralaniaActivityRealmDao extends DefaultRealmDao<DralaniaActivity, RealmDralaniaActivity> implements DralaniaActivityDao {

    /**
     * Stored field names used in queries below; the last one is the field on run data that holds
     * the owning activity's id.
     */
    private static final String DATE_OF_ACTIVITY_FIELD = "dateOfActivity";
    private static final String IS_SYNCED_FIELD = "isSynced";
    private static final String IS_DELETED_FIELD = "isDeleted";
    private static final String MQTT_ACTIVITY_ID_FIELD = "activityId";

    public DralaniaActivityRealmDao() {
        super(RealmDralaniaActivity.class);
    }

    @Override
    public void addOrUpdate(@NonNull final DralaniaActivity entry) {
        final Realm realm = getRealm();

        // The entry's own id selects the stored object; a match is deleted and recreated under
        // that id in one transaction.
        final RealmDralaniaActivity realmObject = realm.where(RealmDralaniaActivity.class)
                .equalTo(ID_FIELD, entry.getId()).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realmObject.delete();
                    final RealmDralaniaActivity newRealmObject = realm.createObject(RealmDralaniaActivity.class);
                    newRealmObject.copyModel(entry, realm);
                    newRealmObject.setId(entry.getId());
                }
            });
        } else {
            // With no match, the new object is filled from entry alone.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    final RealmDralaniaActivity realmEntry = realm.createObject(RealmDralaniaActivity.class);
                    realmEntry.copyModel(entry, realm);
                }
            });
        }

        realm.close();
    }

    @Override
    public void delete(@NonNull DralaniaActivity entry) {
        // An entry without an id is ignored, since it cannot match anything stored.
        if (entry.getId() != null) {
            delete(entry.getId());
        }
    }

    @Override
    public void delete(@NonNull String id) {
        final Realm realm = getRealm();

        final RealmDralaniaActivity realmObject = realm.where(RealmDralaniaActivity.class)
                .equalTo(ID_FIELD, id).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    // The id is read and the linked run data removed before the activity itself,
                    // because a deleted object can no longer be read. Both deletes share one
                    // transaction, so a failure keeps both.
                    RealmResults<RealmMqttRunData> mqttRunData = realm.where(RealmMqttRunData.class).
                            equalTo(MQTT_ACTIVITY_ID_FIELD, realmObject.getId()).findAll();
                    for (RealmMqttRunData runData : mqttRunData) {
                        runData.delete();
                    }
                    realmObject.delete();
                }
            });
        }

        realm.close();
    }

    @Override
    public void setSynced(@NonNull String id, final boolean isSynced) {
        final Realm realm = getRealm();

        // An unknown id is a no-op; only the synced flag changes on a match.
        final RealmDralaniaActivity realmObject = realm.where(RealmDralaniaActivity.class)
                .equalTo(ID_FIELD, id).findFirst();
        if (realmObject != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    realmObject.setSynced(isSynced);
                }
            });
        }

        realm.close();
    }

    @Override
    @NonNull
    public List<DralaniaActivity> findAllNotSynced() {
        final Realm realm = getRealm();

        // Both conditions must hold: an activity is returned only if it is not synced and not
        // marked deleted.
        final RealmResults<RealmDralaniaActivity> realmResults = realm.where(RealmDralaniaActivity.class)
                .equalTo(IS_SYNCED_FIELD, false)
                .equalTo(IS_DELETED_FIELD, false).findAll();

        final List<DralaniaActivity> activities = new ArrayList<>();

        for (RealmDralaniaActivity realmEntry : realmResults) {
            final DralaniaActivity activity = realmEntry.toModel();
            activities.add(activity);
        }

        realm.close();

        return activities;
    }

    @NonNull
    @Override
    public List<DralaniaActivity> findAllOrderedByDate() {
        final Realm realm = getRealm();

        // Sorted on the activity date in descending order, so the newest activity comes first in
        // the returned list.
        final RealmResults<RealmDralaniaActivity> realmResults = realm.where(RealmDralaniaActivity.class)
                .findAll()
                .sort(DATE_OF_ACTIVITY_FIELD, Sort.DESCENDING);

        final List<DralaniaActivity> activities = new ArrayList<>();

        for (RealmDralaniaActivity realmEntry : realmResults) {
            final DralaniaActivity activity = realmEntry.toModel();
            activities.add(activity);
        }

        realm.close();

        return activities;
    }
}
