/*
 * View contract a presenter drives: render the overview model, open a goal's run summary, or go
 * back.
 */
package com.dralania.dralania.ui.trainingplan.overview

import com.dralania.core.model.ActivityGoal
import com.dralania.dralania.ui.BaseScreen

interface TrainingPlanOverviewScreen : BaseScreen {

    fun showTrainingPlanOverview(trainingPlanOverviewPresentationModel: TrainingPlanOverviewPresentationModel)

    fun navigateToRunSummary(goal: ActivityGoal)

    fun navigateBack()
}
