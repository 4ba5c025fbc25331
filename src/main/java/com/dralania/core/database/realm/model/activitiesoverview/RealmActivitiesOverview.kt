/*
 * Stores aggregate activity statistics as a Realm object and converts them to and from
 * ActivitiesOverview. Every field is non-null with a zero default, so the class has a no-argument
 * constructor and never holds nulls.
 */
package com.dralania.core.database.realm.model.activitiesoverview

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.ActivitiesOverview

import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivitiesOverview(
    var averageCardiacScore: Double = 0.0,
    var averageSpeed: Double = 0.0,
    var averagePace: Int = 0,
    var bestDistanceUnitTime: Int = 0,
    var overallAltitude: Int = 0,
    var overallCalories: Int = 0,
    var overallDistance: Int = 0,
    var overallPhysicalActivities: Int = 0,
    var overallSpentTime: Int = 0,
) : BaseRealmModel<ActivitiesOverview> {

    /**
     * This is set in the class body rather than the constructor, so every instance starts with id
     * "0", and copyModel never changes it.
     */
    override var id: String? = "0"

    override fun copyModel(model: ActivitiesOverview?, realm: Realm) {
        // Unlike a null-safe skip, a null model resets every field to zero and discards the old
        // values.
        averageCardiacScore = model?.averageCardiacScore ?: 0.0
        averageSpeed = model?.averageSpeed ?: 0.0
        averagePace = model?.averagePace ?: 0
        bestDistanceUnitTime = model?.bestDistanceUnitTime ?: 0
        overallAltitude = model?.overallAltitude ?: 0
        overallCalories = model?.overallCalories ?: 0
        overallDistance = model?.overallDistance ?: 0
        overallPhysicalActivities = model?.overallPhysicalActivities ?: 0
        overallSpentTime = model?.overallSpentTime ?: 0
    }

    /**
     * The arguments are positional, so their order must match the ActivitiesOverview constructor.
     */
    override fun toModel() = ActivitiesOverview(
        averageCardiacScore,
        averageSpeed,
        averagePace,
        bestDistanceUnitTime,
        overallAltitude,
        overallCalories,
        overallDistance,
        overallPhysicalActivities,
        overallSpentTime
    )

    override fun delete() {
        deleteFromRealm()
    }

}
