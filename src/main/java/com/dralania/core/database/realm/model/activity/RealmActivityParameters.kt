/*
 * Stores an ActivityParameters summary as a Realm object. copyModel copies each value from the
 * domain model, toModel builds a new ActivityParameters from the stored fields, and delete removes
 * the object. Every field is nullable, so values that are missing stay null in both directions.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.ActivityParameters
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityParameters(
    var altitude: Double? = null,
    var avgHR: Int? = null,
    var avgPace: Int? = null,
    var calories: Int? = null,
    var distance: Double? = null,
    var time: Int? = null,
    var cardiacScore: Double? = null
): BaseRealmModel<ActivityParameters> {

    /**
     * Neither mapping method touches id.
     */
    override var id: String? = null

    override fun copyModel(model: ActivityParameters?, realm: Realm) {
        // Passing a null model does nothing.
        model?.let {
            altitude = model.altitude
            avgHR = model.avgHR
            avgPace = model.avgPace
            calories = model.calories
            distance = model.distance
            time = model.time
            cardiacScore = model.cardiacScore
        }
    }

    override fun toModel(): ActivityParameters {
        return ActivityParameters(
            altitude = altitude,
            avgHR = avgHR,
            avgPace = avgPace,
            calories = calories,
            distance = distance,
            time = time,
            cardiacScore = cardiacScore
        )
    }

    override fun delete() {
        // This must run inside a Realm write transaction on a managed object.
        deleteFromRealm()
    }
}
