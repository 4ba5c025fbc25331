/*
 * Persists a section summary as a Realm object linking two children, calculated health data and
 * evaluated health indicators, and maps it to and from SectionSummary. copyModel creates both
 * children in the given Realm and fills them from the model. toModel converts each link that is
 * present, and delete removes both children before the object itself.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.SectionSummary

import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmSectionSummary(
    var calculatedHealthData: RealmCalculatedHealthData? = null,
    var evaluatedHealthIndicators: RealmEvaluatedHealthIndicators? = null
) : BaseRealmModel<SectionSummary> {

    override var id: String? = null

    override fun copyModel(model: SectionSummary?, realm: Realm) {
        model ?: return
        // Both children are created before their sources are checked, so after a copy with a
        // non-null model neither link is null.
        this@RealmSectionSummary.calculatedHealthData = realm.createObject<RealmCalculatedHealthData>()
        this@RealmSectionSummary.calculatedHealthData?.copyModel(model.calculatedHealthData, realm)
        this@RealmSectionSummary.evaluatedHealthIndicators = realm.createObject<RealmEvaluatedHealthIndicators>()
        this@RealmSectionSummary.evaluatedHealthIndicators?.copyModel(model.evaluatedHealthIndicators, realm)
    }

    /**
     * A missing child becomes a null field in the model.
     */
    override fun toModel() =
        SectionSummary(
            calculatedHealthData = calculatedHealthData?.toModel(),
            evaluatedHealthIndicators = evaluatedHealthIndicators?.toModel()
        )

    override fun delete() {
        // Children are deleted first, while this object's links can still be read.
        calculatedHealthData?.delete()
        evaluatedHealthIndicators?.delete()
        deleteFromRealm()
    }
}
