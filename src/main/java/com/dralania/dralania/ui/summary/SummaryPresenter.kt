/*
 * Loads a stored activity by id, shows it on the attached screen, and syncs it when asked.
 * setActivityToScreen records the id that sync later uses. Both run their work in a coroutine and
 * reach the screen only through nullable calls.
 */
package com.dralania.dralania.ui.summary

import android.content.Context

import com.dralania.dralania.interactor.ActivityInteractor
import com.dralania.dralania.ui.Presenter
import com.dralania.dralania.util.ActivityUtil

import kotlinx.coroutines.launch

class SummaryPresenter(private val activityInteractor: ActivityInteractor,
                       private val context: Context) : Presenter<SummaryScreen>() {

    private var activityId: String? = null

    fun sync() {
        // Before setActivityToScreen has run the id is null, so a sync request does nothing.
        activityId?.let {
            launch {
                screen?.showLoading()
                val success = activityInteractor.syncActivity(it)

                if (success) {
                    // On success loading is not hidden, because the screen navigates away.
                    screen?.navigateToMain()
                } else if (!success) {
                    screen?.hideLoading()
                    screen?.showOnFailedSentActivityDialog()
                }
            }
        }
    }

    fun setActivityToScreen(activityId: String) {
        this.activityId = activityId
        launch {
            val run = activityInteractor.getActivityFromDb(activityId)
            // If no stored run is found, nothing is sent to the screen.
            run?.let {
                screen?.showRunSummary(ActivityUtil.buildActivityPresentationModel(context, it))
            }

        }
    }
}
