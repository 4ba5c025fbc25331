package com.dralania.dralania.ui.history

import com.dralania.dralania.ui.BaseScreen

/**
 * Calls a presenter makes on the history view; HistoryFragment implements it.
 */
interface HistoryScreen : BaseScreen {
    fun showActivitiesOverview(activitiesOverviewPresentationModel: ActivitiesOverviewPresentationModel)
    fun showActivities(activityPresentationModels: MutableList<ActivityPresentationModel>)
    fun showDralaniaActivityDetails(dralaniaActivityId: String)
}
