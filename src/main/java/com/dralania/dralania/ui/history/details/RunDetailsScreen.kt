/*
 * Contract that the run details view implements, so its caller can push display models into it,
 * trigger an achievement animation, refresh an icon, or open follow-up screens by activity id.
 */
package com.dralania.dralania.ui.history.details

import com.dralania.core.model.Achievement
import com.dralania.dralania.ui.BaseScreen
import com.dralania.dralania.ui.common.adapter.sectionheader.SectionHeader

interface RunDetailsScreen : BaseScreen {

    fun showAchievementAnimation(achievement: Achievement)

    fun showHeader(sectionHeader: SectionHeader)

    fun showRunSummary(runSummaryPresentationModel: RunSummaryPresentationModel)

    fun showRunRoutePresentationModel(runRoutePresentationModel: RunRoutePresentationModel)

    fun showRunHealthRecordsPresentationModel(runHealthRecordsPresentationModel: RunHealthRecordsPresentationModel)

    /**
     * These three calls take only the activity id, not a presentation model.
     */
    fun showHrSummary(dralaniaActivityId: String)

    fun showShareScreen(dralaniaActivityId: String)

    fun showEcgSummary(dralaniaActivityId: String)

    fun refreshSettingsIcon()
}
