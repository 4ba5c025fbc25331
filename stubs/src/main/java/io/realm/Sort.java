// Stand-in for Realm's Sort (object database, not served): the order of RealmResults.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
