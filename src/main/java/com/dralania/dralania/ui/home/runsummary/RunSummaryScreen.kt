/*
 * Callbacks the presenter drives: render the formatted summary, then move on to connect or
 * registration with the goal.
 */
package com.dralania.dralania.ui.home.runsummary

import com.dralania.core.model.ActivityGoal
import com.dralania.dralania.ui.BaseScreen

interface RunSummaryScreen: BaseScreen {
    fun showRunSummary(runSummaryPresentationModel: RunSummaryPresentationModel)
    fun navigateToConnectScreen(activityGoal: ActivityGoal)
    fun navigateToRegisterScreen(activityGoal: ActivityGoal)
}
