/*
 * Stores an ActivityEcgData model in Realm as four linked RealmPhaseEcgRecords, one each for the
 * relax, warm-up, training and recovery phases. copyModel creates a new managed record for every
 * phase and lets it copy the matching part of the model, so it must run inside a write
 * transaction. toModel converts each link back, and delete removes the four records before this
 * object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.bluetooth.model.measurementfiles.ActivityEcgData
import com.dralania.core.database.realm.model.BaseRealmModel
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityEcgData(
    relaxPhaseEcgRecords: RealmPhaseEcgRecords? = null,
    warmUpPhaseEcgRecords: RealmPhaseEcgRecords? = null,
    trainingPhaseEcgRecords: RealmPhaseEcgRecords? = null,
    recoveryPhaseEcgRecords: RealmPhaseEcgRecords? = null
) : BaseRealmModel<ActivityEcgData> {

    override var id: String? = null
    var relaxPhaseEcgRecords: RealmPhaseEcgRecords? = null
    var warmUpPhaseEcgRecords: RealmPhaseEcgRecords? = null
    var trainingPhaseEcgRecords: RealmPhaseEcgRecords? = null
    var recoveryPhaseEcgRecords: RealmPhaseEcgRecords? = null

    init {
        this.relaxPhaseEcgRecords = relaxPhaseEcgRecords
        this.warmUpPhaseEcgRecords = warmUpPhaseEcgRecords
        this.trainingPhaseEcgRecords = trainingPhaseEcgRecords
        this.recoveryPhaseEcgRecords = recoveryPhaseEcgRecords
    }

    override fun copyModel(model: ActivityEcgData?, realm: Realm) {
        model ?: return
        with(realm) {
            // Each call replaces all four links with newly created records, even when the model's
            // phase is null.
            relaxPhaseEcgRecords = createObject<RealmPhaseEcgRecords>().apply {
                copyModel(model.relaxPhaseEcgRecords, this@with)
            }
            warmUpPhaseEcgRecords = createObject<RealmPhaseEcgRecords>().apply {
                copyModel(model.warmUpPhaseEcgRecords, this@with)
            }
            trainingPhaseEcgRecords = createObject<RealmPhaseEcgRecords>().apply {
                copyModel(model.trainingPhaseEcgRecords, this@with)
            }
            recoveryPhaseEcgRecords = createObject<RealmPhaseEcgRecords>().apply {
                copyModel(model.recoveryPhaseEcgRecords, this@with)
            }
        }
    }

    override fun toModel(): ActivityEcgData {
        return ActivityEcgData(
            relaxPhaseEcgRecords = relaxPhaseEcgRecords?.toModel() ?: RealmPhaseEcgRecords().toModel(),
            warmUpPhaseEcgRecords = warmUpPhaseEcgRecords?.toModel() ?: RealmPhaseEcgRecords().toModel(),
            trainingPhaseEcgRecords = trainingPhaseEcgRecords?.toModel() ?: RealmPhaseEcgRecords().toModel(),
            recoveryPhaseEcgRecords = recoveryPhaseEcgRecords?.toModel() ?: RealmPhaseEcgRecords().toModel()
        )
    }

    override fun delete() {
        relaxPhaseEcgRecords?.delete()
        warmUpPhaseEcgRecords?.delete()
        trainingPhaseEcgRecords?.delete()
        recoveryPhaseEcgRecords?.delete()
        // Runs last, since the phase links cannot be read once this object is deleted.
        deleteFromRealm()
    }
}
