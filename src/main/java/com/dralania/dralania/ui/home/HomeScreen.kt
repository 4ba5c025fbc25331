/*
 * Navigation targets the home presenter chooses between when the user presses Next.
 */
package com.dralania.dralania.ui.home

import com.dralania.dralania.ui.BaseScreen

interface HomeScreen : BaseScreen {

    fun navigateToTrainingPlanLevelSelector()

    fun navigateToTrainingPlanOverview()

    fun navigateToQuickRunSettings()
}
