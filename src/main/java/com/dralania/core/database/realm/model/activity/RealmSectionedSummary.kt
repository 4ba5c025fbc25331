/*
 * Maps a SectionedSummary to a Realm object holding four optional links to RealmSectionSummary,
 * one each for relax, warm-up, training and recovery. copyModel builds that graph from a plain
 * model, toModel converts it back section by section, and delete cascades to the linked sections
 * before removing itself.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.SectionedSummary
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmSectionedSummary(
    relaxSummary: RealmSectionSummary? = null,
    warmUpSummary: RealmSectionSummary? = null,
    trainingSummary: RealmSectionSummary? = null,
    recoverySummary: RealmSectionSummary? = null
) : BaseRealmModel<SectionedSummary> {

    var relaxSummary: RealmSectionSummary? = null
    var warmUpSummary: RealmSectionSummary? = null
    var trainingSummary: RealmSectionSummary? = null
    var recoverySummary: RealmSectionSummary? = null

    override var id: String? = null


    /**
     * Defaults on every constructor parameter also give Realm the no-argument constructor it needs
     * to instantiate the class.
     */
    init {
        this.relaxSummary = relaxSummary
        this.warmUpSummary = warmUpSummary
        this.trainingSummary = trainingSummary
        this.recoverySummary = recoverySummary
    }

    /**
     * Each section gets a new managed object, even when the source section is null, and that
     * object then copies its own fields. createObject needs an open write transaction on realm,
     * and a null model changes nothing.
     */
    override fun copyModel(model: SectionedSummary?, realm: Realm) {
        model?.let {
            relaxSummary = realm.createObject(RealmSectionSummary::class.java).apply { copyModel(it.relaxSummary, realm) }
            warmUpSummary = realm.createObject(RealmSectionSummary::class.java).apply { copyModel(it.warmUpSummary, realm) }
            trainingSummary = realm.createObject(RealmSectionSummary::class.java).apply { copyModel(it.trainingSummary, realm) }
            recoverySummary = realm.createObject(RealmSectionSummary::class.java).apply { copyModel(it.recoverySummary, realm) }
        }
    }

    override fun toModel(): SectionedSummary {
        return SectionedSummary(
            relaxSummary = relaxSummary?.toModel(),
            warmUpSummary = warmUpSummary?.toModel(),
            trainingSummary = trainingSummary?.toModel(),
            recoverySummary = recoverySummary?.toModel()
        )
    }

    /**
     * Children go first, since a parent's links cannot be read after deleteFromRealm has run on
     * it.
     */
    override fun delete() {
        relaxSummary?.delete()
        warmUpSummary?.delete()
        trainingSummary?.delete()
        recoverySummary?.delete()
        deleteFromRealm()
    }
}
