// Stand-in for Realm's RealmObject (object database, not served): a base class of stored objects, and deleteFromRealm.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * Removes a stored object from its Realm, and from every RealmList that holds it, inside the
     * open write transaction.
     */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore.holding(object).delete(object);
    }
}
