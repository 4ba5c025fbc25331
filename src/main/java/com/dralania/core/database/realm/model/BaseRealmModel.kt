/*
 * Contract for Realm objects that copy from and convert to a domain model and delete themselves.
 */
package com.dralania.core.database.realm.model

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmModel

interface BaseRealmModel<T> : RealmModel {

    var id: String?

    fun copyModel(model: T?, realm: Realm)
    fun toModel(): T
    fun delete()
}

/**
 * Always deletes index 0 and relies on each delete removing the element from this list.
 */
fun RealmList<out BaseRealmModel<*>>.deleteItems() {
    while (size > 0) {
        this[0]?.delete()
    }
}
