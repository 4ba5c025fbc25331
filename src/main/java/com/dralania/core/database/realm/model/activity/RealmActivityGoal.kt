/*
 * Persists an activity goal in Realm and converts it to and from the ActivityGoal domain model.
 * copyModel fills the fields from a model and creates a child RealmActivityGoalDetails that copies
 * its own part. toModel rebuilds the domain object, turning stored enum names back into enums.
 * delete removes the child details before this object.
 */
package com.dralania.core.database.realm.model.activity

import com.dralania.core.database.realm.model.BaseRealmModel
import com.dralania.core.model.ActivityGoal
import com.dralania.core.model.TrainingPlanIntensityLevel
import io.realm.Realm
import io.realm.annotations.RealmClass
import io.realm.kotlin.createObject
import io.realm.kotlin.deleteFromRealm

@RealmClass
open class RealmActivityGoal(
    override var id: String? = null,
    var distance: Double? = null,
    var duration: Int? = null,
    var intensity: Int? = null,
    var minHr: Int? = null,
    var maxHr: Int? = null,
    var state: String? = null,
    var trainingWeek: Int? = null,
    var details: RealmActivityGoalDetails? = null,
    var name: String? = null,
    var due: String? = null,
    var trainingPlanIntensityLevel: String? = null,
    var isFirstTrainingPlanGoal: Boolean = false
) : BaseRealmModel<ActivityGoal> {

    /**
     * A null model leaves every field unchanged. Because of createObject, this must run inside a
     * write transaction on realm.
     */
    override fun copyModel(model: ActivityGoal?, realm: Realm) {
        model ?: return
        id = model.id
        distance = model.distance
        duration = model.duration
        intensity = model.intensity
        minHr = model.minHr
        maxHr = model.maxHr
        state = model.state?.name
        trainingWeek = model.trainingWeek
        // A new details object is created on every call, even when model.details is null; its
        // copyModel then returns early, leaving its fields null.
        details = realm.createObject<RealmActivityGoalDetails>()
        details?.copyModel(model.details, realm)
        name = model.name
        due = model.due
        trainingPlanIntensityLevel = model.trainingPlanIntensityLevel?.name
        isFirstTrainingPlanGoal = model.isFirstTrainingPlanGoal
    }

    /**
     * trainingPlanIntensityLevel goes through valueOf, which throws IllegalArgumentException when
     * the stored string matches no constant.
     */
    override fun toModel(): ActivityGoal {
        return ActivityGoal(
            id = id,
            distance = distance,
            duration = duration,
            intensity = intensity,
            minHr = minHr,
            maxHr = maxHr,
            state = ActivityGoal.State.fromString(state),
            trainingWeek = trainingWeek,
            details = details?.toModel(),
            name = name,
            due = due,
            trainingPlanIntensityLevel = trainingPlanIntensityLevel?.let { TrainingPlanIntensityLevel.valueOf(it) },
            isFirstTrainingPlanGoal = isFirstTrainingPlanGoal
        )
    }

    /**
     * Details go first, since after deleteFromRealm this object is invalid and its details link
     * can no longer be read.
     */
    override fun delete() {
        details?.delete()
        deleteFromRealm()
    }
}
