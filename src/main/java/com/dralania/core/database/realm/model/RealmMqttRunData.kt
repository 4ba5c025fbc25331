/*
 * Stores one run-data sample from MqttRunData as a Realm object and converts it back. copyModel
 * fills the fields from a domain model, toModel builds a fresh MqttRunData from them, and delete
 * removes the managed object from its Realm. The domain timestamp becomes the string id, and the
 * lap type is stored as its enum name.
 */
package com.dralania.core.database.realm.model

import com.dralania.core.model.ActivityGoalLap
import com.dralania.core.model.MqttRunData

import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmMqttRunData(
    override var id: String? = null,
    var lat: Double? = null,
    var lon: Double? = null,
    var speed: Double? = null,
    var altitude: Double? = null,
    var userId: String? = null,
    var activityId: String? = null,
    var load: Int? = null,
    var risk: Int? = null,
    var heartRate: Int? = null,
    var time: Int? = null,
    var phaseName: String? = null,
    var calories: Int? = null,
    var lap: Int? = null,
    var lapType: String? = null,
) : BaseRealmModel<MqttRunData> {

    override fun copyModel(model: MqttRunData?, realm: Realm) {
        model?.let {
            // A null model leaves every field unchanged. The id is the timestamp as decimal text,
            // so 42 becomes "42", and a null timestamp gives a null id.
            id = it.timestamp?.toString()
            lat = it.lat
            lon = it.lon
            speed = it.speed
            altitude = it.altitude
            userId = it.userId
            activityId = it.activityId
            load = it.load
            risk = it.risk
            heartRate = it.heartRate
            time = it.time
            phaseName = it.phaseName
            calories = it.calories
            lap = it.lap
            // The enum name is stored here and read back through ActivityGoalLap.Type.fromString
            // in toModel.
            lapType = it.lapType?.name
        }
    }

    override fun toModel(): MqttRunData {
        // Arguments are positional, so their order must match the MqttRunData constructor. The id
        // is parsed back to a Long, so a stored id must be null or decimal digits.
        return MqttRunData(
            id?.toLong(),
            lat,
            lon,
            speed,
            altitude,
            userId,
            activityId,
            load,
            risk,
            heartRate,
            time,
            phaseName,
            calories,
            lap,
            ActivityGoalLap.Type.fromString(lapType)
        )
    }

    override fun delete() {
        deleteFromRealm()
    }

}
