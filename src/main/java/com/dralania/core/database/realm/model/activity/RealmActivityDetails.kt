/*
 * Maps an ActivityDetails model to and from Realm objects that hold its gear, goal, health record,
 * pace part times, state records, laps and air-quality value. copyModel fills this object by
 * creating a managed child for each nested part and handing the matching piece of the model to
 * that child's own copyModel. toModel follows the same links back into a new ActivityDetails, and
 * delete removes the children before this object. copyModel calls createObject, so it has to run
 * inside a write transaction on the realm passed in.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.bluetooth.model.measurementfiles.EnvironmentData
import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.database.realm.model.deleteItems
import com.dralania.core.model.ActivityDetails
import io.realm.Realm
import io.realm.RealmList
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityDetails(
    gear: RealmGear? = null,
    environmentData: Int? = null,
    activityGoal: RealmActivityGoal? = null,
    healthRecord: RealmHealthRecord? = null,
    pacePartTimes: RealmList<RealmPacePartTime>? = null,
    states: RealmList<RealmActivityStateRecord>? = null,
    laps: RealmList<RealmActivityLap>? = null
) : BaseRealmModel<ActivityDetails> {

    override var id: String? = null
    var gear: RealmGear? = null
    /**
     * Holds only the air quality value taken from the model's environmental data.
     */
    var environmentData: Int? = null
    var activityGoal: RealmActivityGoal? = null
    var healthRecord: RealmHealthRecord? = null
    var pacePartTimes: RealmList<RealmPacePartTime>? = null
    var states: RealmList<RealmActivityStateRecord>? = null
    var laps: RealmList<RealmActivityLap>? = null

    init {
        this.gear = gear
        this.environmentData = environmentData
        this.activityGoal = activityGoal
        this.healthRecord = healthRecord
        this.pacePartTimes = pacePartTimes
        this.states = states
        this.laps = laps
    }

    override fun copyModel(model: ActivityDetails?, realm: Realm) {
        // A null model leaves every field as it was.
        model ?: return
        with(realm) {
            // A new child is created and linked for gear, goal and health record even when the
            // model's field is null.
            gear = createObject<RealmGear>().apply {
                copyModel(model.gear, this@with)
            }
            activityGoal = createObject<RealmActivityGoal>().apply {
                copyModel(model.activityGoal, this@with)
            }
            healthRecord = createObject<RealmHealthRecord>().apply {
                copyModel(model.healthRecord, this@with)
            }
            val realmPacePartTimes = model.pacePartTimes?.entries?.map {
                RealmPacePartTime(it.key, it.value)
            }
            // With no pace part times in the model the existing list is kept, not cleared; an
            // empty map gives an empty list.
            if (realmPacePartTimes != null) {
                pacePartTimes = RealmList()
                pacePartTimes?.addAll(realmPacePartTimes)
            }
            val realmStates = model.states?.map {
                createObject<RealmActivityStateRecord>().apply {
                    copyModel(it, this@with)
                }
            }
            if (realmStates != null) {
                states = RealmList()
                states?.addAll(realmStates)
            }
            val realmLaps = model.laps?.map {
                createObject<RealmActivityLap>().apply {
                    copyModel(it, this@with)
                }
            }
            if (realmLaps != null) {
                laps = RealmList()
                laps?.addAll(realmLaps)
            }
            environmentData = model.environmentalData?.airQuality
        }
    }

    override fun toModel(): ActivityDetails {
        val pacePartTimeMap = HashMap<String, Int>()
        // Every stored key and value must be non-null or !! throws; a repeated key keeps the last
        // value, so ("1", 300) then ("1", 310) leaves 310.
        pacePartTimes?.forEach { pacePartTimeMap[it.key!!] = it.value!! }
        // environmentalData is never null here: the stored Int is wrapped even when it is null.
        return ActivityDetails(
            gear = gear?.toModel(),
            environmentalData = EnvironmentData(environmentData),
            activityGoal = activityGoal?.toModel(),
            healthRecord = healthRecord?.toModel(),
            pacePartTimes = pacePartTimeMap,
            states = states?.map { it.toModel() }?.toMutableList(),
            laps = laps?.map { it.toModel() }?.toMutableList()
        )
    }

    override fun delete() {
        gear?.delete()
        activityGoal?.delete()
        healthRecord?.delete()
        pacePartTimes?.deleteAllFromRealm()
        states?.deleteItems()
        laps?.deleteItems()
        // Runs last because this object's links can no longer be read once it is removed from the
        // realm.
        deleteFromRealm()
    }
}
