/*
 * Stores a health record as an id, two status names and a nested RealmSectionedSummary. copyModel
 * builds the nested summary inside the given Realm, toModel rebuilds the whole tree, and delete
 * removes the child before the parent.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.HealthRecord
import com.dralania.core.model.SummaryStatus
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmHealthRecord(
    id: String? = null,
    sectionedSummary: RealmSectionedSummary? = null,
    ecgSummary: String? = null,
    hrSummary: String? = null
) : BaseRealmModel<HealthRecord> {

    override var id: String? = null
    var sectionedSummary: RealmSectionedSummary? = null
    var ecgSummary: String? = null
    var hrSummary: String? = null

    init {
        this.id = id
        this.sectionedSummary = sectionedSummary
        this.ecgSummary = ecgSummary
        this.hrSummary = hrSummary
    }

    override fun copyModel(model: HealthRecord?, realm: Realm) {
        if (model == null) return
        this.id = model.id
        // createObject adds a new managed summary to the Realm, so this must run inside a write
        // transaction. The summary's own copyModel then fills in its fields.
        this.sectionedSummary = realm.createObject(RealmSectionedSummary::class.java)
        this.sectionedSummary?.copyModel(model.sectionedSummary, realm)
        this.ecgSummary = model.ecgSummary?.name
        this.hrSummary = model.hrSummary?.name
    }

    override fun toModel(): HealthRecord {
        return HealthRecord(
            id,
            sectionedSummary?.toModel(),
            ecgSummary = SummaryStatus.fromString(ecgSummary),
            hrSummary = SummaryStatus.fromString(hrSummary)
        )
    }

    override fun delete() {
        // The child goes first because after deleteFromRealm this object is invalid and its link
        // can no longer be read.
        sectionedSummary?.delete()
        this.deleteFromRealm()
    }
}
