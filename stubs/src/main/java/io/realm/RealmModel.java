// Stand-in for Realm's RealmModel (object database, not served): the marker of classes the in-memory Realm stores.
package io.realm;

public interface RealmModel {
}
