/*
 * Holds one training-plan goal for display: optional texts, a today flag and a status defaulting
 * to NEW.
 */
package com.dralania.dralania.model

data class TrainingPlanGoalPresentationModel(
    val id: String,
    val dayname: String? = null,
    val content: String? = null,
    val time: String? = null,
    val isToday: Boolean,
    val type: Type = Type.NEW
) {
    enum class Type {
        NEW,
        SKIPPED,
        DONE,
        NOT_YET,
        CURRENT,
        REST_DAY
    }
}
