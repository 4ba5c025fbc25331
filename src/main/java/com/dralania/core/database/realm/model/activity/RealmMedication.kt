/*
 * Stores a medication's name as a Realm object and copies it to and from the Medication model
 * through the copyModel, toModel and delete methods of BaseRealmModel.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.Medication

import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmMedication(
    var name: String = ""
) : BaseRealmModel<Medication> {

    // Mapping to Model
    override var id: String? = null

    override fun copyModel(model: Medication?, realm: Realm) {
        // A null model returns at once and leaves the stored name unchanged.
        model ?: return
        this@RealmMedication.name = model.name
    }

    override fun toModel() =
        Medication(
            name = name
        )

    override fun delete() {
        deleteFromRealm()
    }
}
