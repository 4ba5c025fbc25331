/*
 * Loads a connected friend's details by id through a background task and turns the result into
 * display strings for the screen. reloadScreen starts the task, and onTaskResult takes the
 * finished task and either reports a network error or builds the presentation model.
 */
package com.dralania.dralania.ui.social.details

import com.dralania.core.model.ConnectedFriendDetails
import com.dralania.core.util.UnitFormatter
import com.dralania.core.util.UnitManager
import com.dralania.dralania.ui.common.fixItalics
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.social.GetConnectedFriendDetailsFromBackedTask

import javax.inject.Inject

class FriendDetailsPresenter @Inject constructor() : TaskPresenter<FriendDetailsScreen>() {

    fun reloadScreen(friendId: String) {
        executeTask(GetConnectedFriendDetailsFromBackedTask(friendId))
    }

    fun onTaskResult(task: GetConnectedFriendDetailsFromBackedTask) {
        if (task.hasError()) {
            screen?.showNetworkError()
        } else if (screen != null) {
            // The model is built only while a screen is attached, so a result that arrives with no
            // screen is dropped without any formatting work.
            screen?.showFriendDetails(buildFriendDetailsPresentationModel(task.result))
        }
    }

    private fun buildFriendDetailsPresentationModel(friendDetails: ConnectedFriendDetails): FriendDetailsPresentationModel {
        val userInformation = friendDetails.userInformation
        // First and last names are joined by a single space.
        val name = userInformation.firstName + " " + userInformation.lastName
        val userProfilePictureUrl = userInformation.userProfilePictureUrl
        // Meters are first converted into the current distance unit, and then formatted.
        val totalDistanceValue = UnitFormatter.formatDistance(
                UnitManager.convertMetersToDistanceUnit(userInformation.totalDistance)).fixItalics()
        val totalDistanceUnit = UnitManager.distanceUnitString().fixItalics()
        val numberOfRunsValue = userInformation.numberOfRuns.toString().fixItalics()
        val numberOfRunsUnit = ""
        val rewards = userInformation.rewards

        return FriendDetailsPresentationModel(
                name,
                userProfilePictureUrl,
                totalDistanceValue,
                totalDistanceUnit,
                numberOfRunsValue,
                numberOfRunsUnit,
                rewards)
    }
}
