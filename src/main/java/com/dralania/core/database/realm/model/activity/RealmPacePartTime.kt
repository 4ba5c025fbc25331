/*
 * Realm object holding one key and value pair; both fields are nullable and default to null.
 */
package com.dralania.core.database.realm.model.activity

import io.realm.RealmObject

open class RealmPacePartTime(
    var key: String? = null,
    var value: Int? = null
) : RealmObject()
