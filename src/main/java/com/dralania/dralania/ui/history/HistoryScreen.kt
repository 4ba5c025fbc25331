/*
 * Defines the calls the presenter makes to fill the history screen and to open an activity's
 * details.
 */
package com.dralania.dralania.ui.history

import com.dralania.dralania.ui.BaseScreen

interface HistoryScreen : BaseScreen {
    fun showActivitiesOverview(activitiesOverviewPresentationModel: ActivitiesOverviewPresentationModel)
    fun showActivities(activityPresentationModels: List<ActivityPresentationModel>)
    fun showDralaniaActivityDetails(dralaniaActivityId: String)
}
