/*
 * Carries every display value for one training plan week overview, already formatted as strings,
 * plus the goal list and the week-button visibility flags.
 */
package com.dralania.dralania.ui.trainingplan.overview

import com.dralania.dralania.ui.common.adapter.Listable

data class TrainingPlanOverviewPresentationModel(
    val numberOfRunsValue: String,
    val totalNumberOfRuns: String,
    val totalDistanceValue: String,
    val totalDistanceUnit: String,
    val trainingPlanGoalDistance: String,
    val month: String,
    val week: String,
    val goals: List<TrainingPlanGoalPresentationModel>,
    val trainingPlanWeekButtonsPresentationModel: TrainingPlanWeekButtonsPresentationModel
) : Listable
