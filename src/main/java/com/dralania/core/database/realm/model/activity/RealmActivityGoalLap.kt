/*
 * Stores one lap of an activity goal in Realm and maps it to and from ActivityGoalLap, keeping
 * type and movement type as enum name strings. It has no children, so copying is a plain field
 * copy and delete removes only this object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.ActivityGoalLap
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityGoalLap(
    var distance: Double? = null,
    var duration: Int? = null,
    var intensity: Int? = null,
    var orderIndex: Int? = null,
    var type: String? = null,
    var zone: Int? = null,
    var movementType: String? = null
) : BaseRealmModel<ActivityGoalLap> {

    /**
     * copyModel never assigns id, so it stays null unless set directly.
     */
    override var id: String? = null

    /**
     * A null model returns early and leaves all fields as they were.
     */
    override fun copyModel(model: ActivityGoalLap?, realm: Realm) {
        model ?: return
        distance = model.distance
        duration = model.duration
        intensity = model.intensity
        // orderIndex is copied as given; nothing here sorts laps by it.
        orderIndex = model.orderIndex
        type = model.type?.name
        zone = model.zone
        movementType = model.movementType?.name
    }

    override fun toModel(): ActivityGoalLap {
        return ActivityGoalLap(
            distance = distance,
            duration = duration,
            intensity = intensity,
            orderIndex = orderIndex,
            type = ActivityGoalLap.Type.fromString(type),
            zone = zone,
            movementType = ActivityGoalLap.MovementType.fromString(movementType)
        )
    }

    override fun delete() {
        deleteFromRealm()
    }
}
