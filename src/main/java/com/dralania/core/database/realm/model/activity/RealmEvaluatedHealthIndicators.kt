/*
 * Stores four health-status values as plain strings so Realm can hold them. copyModel writes each
 * status's name, toModel turns each string back through SummaryStatus.fromString, and delete
 * removes the managed row. A null status is stored as null.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.EvaluatedHealthIndicators
import com.dralania.core.model.SummaryStatus
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmEvaluatedHealthIndicators(
    fitnessStatus: String? = null,
    heartMuscleStatus: String? = null,
    arrythmiaRisk: String? = null,
    cardioRisk: String? = null
) : BaseRealmModel<EvaluatedHealthIndicators> {

    override var id: String? = null
    var fitnessStatus: String? = null
    var cardioRisk: String? = null
    var heartMuscleStatus: String? = null
    var arrythmiaRisk: String? = null

    /**
     * Constructor arguments are copied into the stored properties here. Every parameter has a
     * default, so Kotlin also emits the no-argument constructor that Realm needs.
     */
    init {
        this.fitnessStatus = fitnessStatus
        this.cardioRisk = cardioRisk
        this.heartMuscleStatus = heartMuscleStatus
        this.arrythmiaRisk = arrythmiaRisk
    }

    /**
     * A null model leaves the object unchanged, and id is not assigned here.
     */
    override fun copyModel(model: EvaluatedHealthIndicators?, realm: Realm) {
        if (model == null) return
        fitnessStatus = model.fitnessStatus?.name
        cardioRisk = model.cardioRisk?.name
        heartMuscleStatus = model.heartMuscleStatus?.name
        arrythmiaRisk = model.arrythmiaRisk?.name
    }

    override fun toModel(): EvaluatedHealthIndicators {
        return EvaluatedHealthIndicators(
            fitnessStatus = SummaryStatus.fromString(fitnessStatus),
            cardioRisk = SummaryStatus.fromString(cardioRisk),
            heartMuscleStatus = SummaryStatus.fromString(heartMuscleStatus),
            arrythmiaRisk = SummaryStatus.fromString(arrythmiaRisk)
        )
    }

    override fun delete() {
        this.deleteFromRealm()
    }
}
