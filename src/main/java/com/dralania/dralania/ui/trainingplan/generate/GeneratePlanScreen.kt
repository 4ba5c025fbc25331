/*
 * Screen contract for plan generation, adding overview navigation to BaseScreen.
 */
package com.dralania.dralania.ui.trainingplan.generate

import com.dralania.dralania.ui.BaseScreen

interface GeneratePlanScreen
    : BaseScreen {

    /*
     * Navigation methods.
     */

    fun navigateToTrainingPlanOverview()
}
