/*
 * Defines the view callbacks that TrainingPlanPresenter drives: loading toggles, the mapped plan
 * rows, create-plan content and alert dialogs.
 */
package com.dralania.dralania.ui.trainingplan

import com.dralania.core.model.ActivityGoal
import com.dralania.dralania.model.TrainingPlanGoalPresentationModel

interface TrainingPlanScreen {

    fun showLoading()

    fun hideLoading()

    fun showTrainingPlan(trainingPlanGoalPresentationModels: MutableList<TrainingPlanGoalPresentationModel>)

    /**
     * Shown when fetching or creating a plan returns null.
     */
    fun showNoTrainingAlertDialog()

    fun onStartClicked(position: Int)

    fun setCreateTrainingPlanContent()

    /**
     * Shown when the check for whether a plan exists returns null.
     */
    fun showNoHasTrainingDialog()

    fun navigateToConnectActivity(goal: ActivityGoal)
}
