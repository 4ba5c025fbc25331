/*
 * Stores the details of an activity goal in Realm, including a list of lap objects, and maps it to
 * and from ActivityGoalDetails. copyModel creates one RealmActivityGoalLap per model lap, and
 * toModel maps them back in list order. delete handles the laps before this object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.database.realm.model.deleteItems
import com.dralania.core.model.ActivityGoalDetails
import io.realm.Realm
import io.realm.RealmList
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityGoalDetails(
    var type: String? = null,
    var laps: RealmList<RealmActivityGoalLap>? = null,
    var minHR: Int? = null,
    var maxHR: Int? = null,
    var warmUp: Int? = null,
    var coolDown: Int? = null,
    var fastPart: Int? = null,
    var restPart: Int? = null
) : BaseRealmModel<ActivityGoalDetails> {

    /**
     * copyModel never assigns id, so it keeps its default of null.
     */
    override var id: String? = null

    override fun copyModel(model: ActivityGoalDetails?, realm: Realm) {
        model ?: return
        type = model.type?.name
        // Each lap is a new object in realm, so this needs a write transaction; for example, three
        // model laps yield three new lap objects.
        val lapList = model.laps?.map {
            realm.createObject<RealmActivityGoalLap>().apply {
                copyModel(it, realm)
            }
        }
        // Laps always become a list, empty when the model has none
        laps = RealmList()
        if (lapList != null) {
            laps?.addAll(lapList)
        }
        minHR = model.minHR
        maxHR = model.maxHR
        warmUp = model.warmUp
        coolDown = model.coolDown
        fastPart = model.fastPart
        restPart = model.restPart
    }

    override fun toModel(): ActivityGoalDetails {
        return ActivityGoalDetails(
            type = ActivityGoalDetails.Type.fromString(type),
            laps = laps?.map { it.toModel() },
            minHR = minHR,
            maxHR = maxHR,
            warmUp = warmUp,
            coolDown = coolDown,
            fastPart = fastPart,
            restPart = restPart
        )
    }

    /**
     * The laps are handled while this object is still valid, because its list can't be read after
     * deleteFromRealm.
     */
    override fun delete() {
        laps?.deleteItems()
        deleteFromRealm()
    }
}
