/*
 * Persists a list of ECG records with three Double values (qStart, qrs, qt) and maps them to and
 * from PhaseEcgRecords. copyModel builds one managed RealmEcgRecord per source record, and delete
 * removes those children before the object itself.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.bluetooth.model.measurementfiles.PhaseEcgRecords
import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.database.realm.model.deleteItems

import io.realm.Realm
import io.realm.RealmList
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmPhaseEcgRecords(
    var ecgRecords: RealmList<RealmEcgRecord>? = null,
    var qStart: Double = 0.0,
    var qrs: Double = 0.0,
    var qt: Double = 0.0
) : BaseRealmModel<PhaseEcgRecords> {

    // Mapping to Model
    override var id: String? = null

    override fun copyModel(model: PhaseEcgRecords?, realm: Realm) {
        // A null model returns before any child objects are created.
        model ?: return
        val realmEcgRecords = model.ecgRecords
            .map { ecg ->
                realm.createObject<RealmEcgRecord>().apply {
                    copyModel(ecg, realm)
                }
            }
        // A new RealmList replaces the link to any earlier records instead of appending to it.
        this@RealmPhaseEcgRecords.ecgRecords = RealmList()
        this@RealmPhaseEcgRecords.ecgRecords?.addAll(realmEcgRecords)
        this@RealmPhaseEcgRecords.qStart = model.qStart
        this@RealmPhaseEcgRecords.qrs = model.qrs
        this@RealmPhaseEcgRecords.qt = model.qt
    }

    override fun toModel(): PhaseEcgRecords {
        // A null list becomes an empty list in the model.
        val resultEcgRecords = ecgRecords?.map { it.toModel() }.orEmpty()

        return PhaseEcgRecords(
            ecgRecords = resultEcgRecords,
            qStart = qStart,
            qrs = qrs,
            qt = qt
        )
    }

    override fun delete() {
        // Children go first, while this object's ecgRecords can still be read before
        // deleteFromRealm.
        ecgRecords?.deleteItems()
        deleteFromRealm()
    }
}
