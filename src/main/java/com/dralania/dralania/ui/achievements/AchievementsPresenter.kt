/*
 * Loads achievements from the backend through a background task when the device is connected, and
 * otherwise asks the screen to show that internet is needed. onTaskResult receives the finished
 * task, hides loading, and then shows either a network error or the mapped presentation models.
 * Every screen call is null-safe, so results that arrive while no screen is attached are dropped.
 */
package com.dralania.dralania.ui.achievements

import android.content.Context

import com.dralania.core.model.Achievement
import com.dralania.core.util.ConnectivityHelper
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.achievements.GetAchievementsFromBackendTask

import javax.inject.Inject

class AchievementsPresenter @Inject constructor(private val context: Context)
    : TaskPresenter<AchievementsScreen>() {
    fun reloadScreen() {
        if (ConnectivityHelper.isConnected()) {
            screen?.showLoading()
            executeTask(GetAchievementsFromBackendTask())
        } else {
            screen?.showInternetNeeded()
        }
    }

    fun onClickedAchievement(achievement: Achievement) {
        screen?.showRunDetails(achievement)
    }

    fun onTaskResult(task: GetAchievementsFromBackendTask) {
        screen?.hideLoading()

        if (task.hasError()) {
            screen?.showNetworkError()
        } else {
            // Relies on the result being non-null whenever the task reports no error.
            screen?.showAchievements(buildAchievementPresentationModels(task.result!!))
        }
    }

    private fun buildAchievementPresentationModels(achievements: List<Achievement>): List<AchievementPresentationModel> {
        return achievements.map {
            // Look up a localized name in the string resources; fall back to the raw name
            val stringName: String? = try {
                val resourceIdentifier = context.resources
                        .getIdentifier(it.name?.replace('.', '_'), "string", context.packageName)
                context.resources.getString(resourceIdentifier)
            } catch  (e: Exception) {
                it.name
            }
            // copy replaces only the name, and the card animates only for reached achievements.
            AchievementPresentationModel(
                    achievement = it.copy(name = stringName),
                    shouldAnimate = it.isReached)
        }
    }
}
