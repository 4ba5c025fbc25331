/*
 * Stores a Symptom's name in Realm: copyModel and toModel move only the name across, and delete
 * removes just this object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.Symptom
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmSymptom(name: String = "") : BaseRealmModel<Symptom> {

    var name: String = ""

    override var id: String? = null

    init {
        this.name = name
        // copyModel and toModel never touch id, so after construction it stays empty unless set
        // from outside.
        id = ""
    }

    override fun copyModel(model: Symptom?, realm: Realm) {
        model?.let {
            this.name = it.name
        }
    }

    override fun toModel(): Symptom {
        return Symptom(name)
    }

    override fun delete() {
        deleteFromRealm()
    }
}
