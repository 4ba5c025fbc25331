/*
 * Flags telling the week-buttons row whether each of its two buttons is shown.
 */
package com.dralania.dralania.ui.trainingplan.overview

import com.dralania.dralania.ui.common.adapter.Listable

data class TrainingPlanWeekButtonsPresentationModel(
    val shouldShowPreviousWeekButton: Boolean,
    val shouldShowNextWeekButton: Boolean
) : Listable
