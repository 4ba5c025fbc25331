/*
 * Holds one activity goal as a mutable, serializable data class whose fields are all nullable
 * except the first-goal flag. It derives two checks from the training week and the plan's
 * intensity level: whether the goal belongs to a training plan, and whether it falls on a rest
 * week.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityGoal(

    var id: String? = null,
    var distance: Double? = null,
    var duration: Int? = null,
    var intensity: Int? = null,
    var minHr: Int? = null,
    var maxHr: Int? = null,
    var state: State? = null,
    var trainingWeek: Int? = null,
    var details: ActivityGoalDetails? = null,

    var name: String? = null,
    var due: String? = null,
    var trainingPlanIntensityLevel: TrainingPlanIntensityLevel? = null,

    // this flag tells if this is the first training plan goal
    var isFirstTrainingPlanGoal: Boolean = false

) : Serializable {

    /**
     * True whenever a training week is set, whatever the intensity level.
     */
    val isTrainingPlanGoal get() = trainingWeek != null

    // rest weeks depend on the intensity level of the training plan
    val isRestWeekGoal get() = when (trainingPlanIntensityLevel) {
        // A null training week matches none of the lists, so this yields false.
        TrainingPlanIntensityLevel.BEGINNER,
        TrainingPlanIntensityLevel.INTERMEDIATE -> trainingWeek in listOf(3, 6, 9, 12)

        TrainingPlanIntensityLevel.ADVANCED -> trainingWeek in listOf(3, 6, 9, 12, 15)

        // Rest weeks differ by level: PRO week 10 is a rest week, but BEGINNER week 10 is not.
        TrainingPlanIntensityLevel.PRO -> trainingWeek in listOf(3, 6, 10, 14, 17)

        null -> false
    }

    enum class State {
        @SerializedName("NEW") NEW,
        @SerializedName("SKIPPED") SKIPPED,
        @SerializedName("DONE") DONE,
        @SerializedName("NOT_YET") NOT_YET;

        companion object {
            /**
             * Matches the exact, case-sensitive constant name. Null or unknown text returns null
             * rather than throwing as valueOf would.
             */
            fun fromString(state: String?): State? {
                if (state == null)
                    return null
                for (next in values()) {
                    if (next.name == state) {
                        return next
                    }
                }
                return null
            }
        }
    }

}
