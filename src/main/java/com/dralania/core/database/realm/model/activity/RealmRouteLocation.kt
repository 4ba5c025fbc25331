/*
 * Stores one route point in Realm, made of a timestamp, a latitude and a longitude, and copies it
 * field by field to and from RouteLocation. Every field is nullable, so a missing value stays null
 * in both directions, and Gson maps timestamp to the JSON name timeStamp.
 */
package com.dralania.core.database.realm.model.activity

import com.google.gson.annotations.SerializedName
import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.RouteLocation

import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmRouteLocation(
    @SerializedName(value = "timeStamp")
    var timestamp: Long? = null,
    var lat: Double? = null,
    var lon: Double? = null
) : BaseRealmModel<RouteLocation> {

    // Mapping to Model
    override var id: String? = null

    override fun copyModel(model: RouteLocation?, realm: Realm) {
        // A null model leaves all three fields as they were.
        model ?: return
        this@RealmRouteLocation.timestamp = model.timestamp
        this@RealmRouteLocation.lat = model.lat
        this@RealmRouteLocation.lon = model.lon
    }

    override fun toModel() =
        RouteLocation(
            timestamp = timestamp,
            lat = lat,
            lon = lon
        )
    override fun delete() {
        deleteFromRealm()
    }
}
