/*
 * Stores an ActivityLap as a Realm object. copyModel writes a domain lap's values into this
 * object's fields, toModel builds a new ActivityLap from them, and delete removes the object from
 * its Realm. Every constructor parameter has a default, so Realm can create the object with no
 * arguments.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.ActivityLap
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityLap(
    var altitude: Int? = null,
    var avgHr: Int? = null,
    var avgPace: Int? = null,
    var calories: Int? = null,
    var distance: Double? = null,
    var duration: Int? = null,
    var intensity: Int? = null,
    var orderIndex: Int? = null,
    var startTime: Int? = null,
    var timestamp: Long? = null
) : BaseRealmModel<ActivityLap> {

    /**
     * copyModel never writes id, and toModel does not pass it into the ActivityLap.
     */
    override var id: String? = null

    override fun copyModel(model: ActivityLap?, realm: Realm) {
        // A null model leaves every field with its current value.
        model?.let {
            altitude = model.altitude
            avgHr = model.avgHr
            avgPace = model.avgPace
            calories = model.calories
            distance = model.distance
            duration = model.duration
            intensity = model.intensity
            orderIndex = model.orderIndex
            startTime = model.startTime
            timestamp = model.timestamp
        }
    }

    /**
     * The returned ActivityLap is a new object, so later changes to this object do not reach it.
     */
    override fun toModel(): ActivityLap {
        return ActivityLap(
            altitude = altitude,
            avgHr = avgHr,
            avgPace = avgPace,
            calories = calories,
            distance = distance,
            duration = duration,
            intensity = intensity,
            orderIndex = orderIndex,
            startTime = startTime,
            timestamp = timestamp
        )

    }

    override fun delete() {
        // Realm requires this object to be managed and a write transaction to be open before it
        // can be deleted.
        deleteFromRealm()
    }
}
