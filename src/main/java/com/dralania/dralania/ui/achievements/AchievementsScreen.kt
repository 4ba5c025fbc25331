/*
 * Callbacks that AchievementsPresenter invokes on its view, in addition to those inherited from
 * BaseScreen.
 */
package com.dralania.dralania.ui.achievements

import com.dralania.core.model.Achievement
import com.dralania.dralania.ui.BaseScreen

interface AchievementsScreen : BaseScreen {
    fun showAchievements(achievementPresentationModels: List<AchievementPresentationModel>)
    fun showRunDetails(achievement: Achievement)
    fun showInternetNeeded()
}
