/*
 * Stores a Gear's name in Realm and converts it back, so a Gear round-trips through this one
 * string field.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.Gear
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmGear(
    name: String = ""
) : BaseRealmModel<Gear> {

    override var id: String? = null
    /**
     * Defaults to an empty string rather than null, and copyModel overwrites it only when a model
     * is given.
     */
    var name: String = ""

    init {
        this.name = name
    }

    override fun copyModel(model: Gear?, realm: Realm) {
        if (model == null) return
        this.name = model.name
    }

    override fun toModel(): Gear {
        return Gear(name)
    }

    override fun delete() {
        this.deleteFromRealm()
    }
}
