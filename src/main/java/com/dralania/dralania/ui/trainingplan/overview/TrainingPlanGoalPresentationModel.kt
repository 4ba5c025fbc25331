package com.dralania.dralania.ui.trainingplan.overview

import com.dralania.dralania.ui.common.adapter.Listable

/**
 * The presentation model of one training plan goal, to be displayed on training plan overview screen
 */
data class TrainingPlanGoalPresentationModel(
        val id: String,
        val dayName: String,
        val dayOfMonth: String,
        val goalName: String,
        val goalValue: String,
        val type: Type,
        val isToday: Boolean,
        val laps: List<TrainingPlanLapPresentationModel>,
        val isEvent: Boolean = false
) : Listable {

    /**
     * One lap row of a goal. Every field is a ready-to-show string, so no formatting happens at
     * bind time.
     */
    data class TrainingPlanLapPresentationModel(
            val name: String,
            val duration: String,
            val heartRateInterval: String,
            val details: String
    )

    enum class Type {
        NEW, SKIPPED, DONE, NOT_YET, CURRENT, REST_DAY
    }

}
