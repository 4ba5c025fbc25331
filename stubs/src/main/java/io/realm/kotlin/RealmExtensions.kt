// Stand-in for Realm's Kotlin extensions (object database, not served): createObject<T>() and deleteFromRealm() as the models call them.
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject

inline fun <reified T : RealmModel> Realm.createObject(): T = createObject(T::class.java)

fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
