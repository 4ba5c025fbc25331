/*
 * Loads and renders the social screen: connected friends first, then, only if at least one friend
 * exists, the hall of fame built into challenge models, then pending friend requests, and finally
 * the friend list sorted by first name. Between calls the presenter keeps three pieces of state:
 * the provider ids of the last loaded friends, the last non-empty pending request list, and the
 * request the user last picked. A pending request must be clicked before accept or decline can act
 * on it. A successful accept or decline reloads the whole screen, and without connectivity only
 * the internet-needed view is shown.
 */
package com.dralania.dralania.ui.social

import android.content.Context

import com.google.gson.Gson
import com.dralania.core.model.ConnectedFriend
import com.dralania.core.model.FriendRequest
import com.dralania.core.model.HallOfFame
import com.dralania.core.util.ConnectivityHelper
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.util.ChallengesUtil
import com.dralania.dralania.worker.task.social.AcceptFriendRequestTask
import com.dralania.dralania.worker.task.social.DeclineFriendRequestTask
import com.dralania.dralania.worker.task.social.GetConnectedFriendsFromBackedTask
import com.dralania.dralania.worker.task.social.GetHallOfFameTask
import com.dralania.dralania.worker.task.social.GetPendingFriendRequestsFromBackedTask

import kotlinx.coroutines.launch

import javax.inject.Inject

class SocialPresenter @Inject constructor(
    private val context: Context
): TaskPresenter<SocialScreen>() {

    /**
     * Provider ids from the last successful friends load, in first-name order; replaced whole on
     * each reload and passed unchanged to the add-friends view.
     */
    private var friendProviderIds = ArrayList<String>()
    /**
     * Assigned only when the backend returns at least one request; looked up by id when a request
     * row is clicked.
     */
    private var pendingFriendRequests = listOf<FriendRequest>()
    /**
     * Request whose dialog was last opened; while it is null, acceptFriendRequest and
     * declineFriendRequest do nothing.
     */
    private var askedFriendRequest : FriendRequest? = null

    fun reloadScreen() {
        if (ConnectivityHelper.isConnected()) {
            screen?.showLoading()
            launch {
                val connectedFriendsTaskResult = executeTaskSuspending(
                    GetConnectedFriendsFromBackedTask())
                // A friends failure stops the whole load, so challenges, pending requests and the
                // friend list are all skipped.
                if (connectedFriendsTaskResult.hasError()) {
                    screen?.showNetworkError()
                    screen?.hideLoading()
                    return@launch
                }

                // Loading is hidden before the hall of fame and pending calls, so those run with
                // no indicator shown.
                screen?.hideLoading()
                // show challenge data only if user has friends
                if (connectedFriendsTaskResult.result.size > 0) {
                    val hallOfFameTaskResult = executeTaskSuspending(GetHallOfFameTask())
                    if (hallOfFameTaskResult.hasError()) {
                        screen?.showNetworkError()
                        // The screen lists the friends only once challenges have come: an empty list stands in.
                        screen?.showChallenges(emptyList())
                    } else {
                        val challengesPersentationModels = buildChallengePresentationModels(
                            hallOfFameTaskResult.result
                        )
                        screen?.showChallenges(challengesPersentationModels)
                    }
                } else {
                    screen?.showChallenges(emptyList())
                }

                // build connected friends model and get their provider ids ////////////////////////
                val sortedList = connectedFriendsTaskResult.result.sortedBy { it.firstName }
                val connectedFriendPresentationModel = ConnectedFriendsPresentationModel(
                    sortedList, true
                )
                // Taken from the sorted list, so the ids follow the same first-name order as the
                // shown friends.
                friendProviderIds = ArrayList(sortedList.map { connectedFriend -> connectedFriend.providerId })

                // show pending requests ////////////////////////////////////////////////////////////
                val pendingFriendsTaskResult = executeTaskSuspending(
                    GetPendingFriendRequestsFromBackedTask())
                // A pending-request error still lets the connected friends appear, because the
                // final showConnectedFriends runs on every path past the first error check.
                if (pendingFriendsTaskResult.hasError()) {
                    screen?.showNetworkError()
                } else if (pendingFriendsTaskResult.result.size > 0) {
                    pendingFriendRequests = pendingFriendsTaskResult.result

                    val pendingFriendsPresentationModel = PendingFriendsPresentationModel(
                        pendingFriendsTaskResult.result, true
                    )
                    screen?.showPendingFriendRequests(pendingFriendsPresentationModel)
                } else {
                    screen?.hidePendingFriendRequests()
                }

                // Shown last, after challenges and pending requests have been pushed.
                screen?.showConnectedFriends(connectedFriendPresentationModel)
            }
        } else {
            screen?.showInternetNeeded()
        }
    }

    fun onClickAddFriendsButton() {
        screen?.showAddFriends(friendProviderIds)
    }

    fun onClickConnectedFriend(connectedFriend: ConnectedFriend) {
        screen?.showFriendDetails(connectedFriend.id)
    }

    fun onClickPendingFriendRequest(id: String) {
        // An id not found in the stored list is ignored and leaves askedFriendRequest as it was.
        pendingFriendRequests.firstOrNull { it.id == id }?.let {
            askedFriendRequest = it
            screen?.showAcceptOrDeclinePendingFriendRequestDialog("${it.otherUser?.firstName} ${it.otherUser?.lastName}")
        }
    }

    fun acceptFriendRequest() {
        // No remembered request, or one with a null id, means no loading indicator and no task.
        askedFriendRequest?.id?.let {friendRequestId ->
            screen?.showLoading()
            launch {
                val acceptFriendRequestTaskResult = executeTaskSuspending(
                    AcceptFriendRequestTask(friendRequestId))
                if (acceptFriendRequestTaskResult.hasError()) {
                    screen?.showNetworkError()
                    screen?.hideLoading()
                } else {
                    // On success the loading indicator is left up; reloadScreen takes over the
                    // screen state.
                    reloadScreen()
                }
            }
        }
    }

    fun declineFriendRequest() {
        askedFriendRequest?.id?.let {friendRequestId ->
            screen?.showLoading()
            launch {
                val declineFriendRequestTaskResult = executeTaskSuspending(
                    DeclineFriendRequestTask(friendRequestId))
                if (declineFriendRequestTaskResult.hasError()) {
                    screen?.showNetworkError()
                    screen?.hideLoading()
                } else {
                    reloadScreen()
                }
            }
        }
    }

    /**
     * Walks a two-level map, from challenge type to period type to participants, and yields one
     * model for each type and period pair that has participants. Each participant is round-tripped
     * through a Gson JSON tree into HallOfFame.ChallengeItem to read its name and performance
     * value. The title depends on both type and period, while the unit and the value formatting
     * depend on the period only.
     */
    private fun buildChallengePresentationModels(hallOfFame: HallOfFame): List<ChallengePresentationModel> {
        val challengesList = ArrayList<ChallengePresentationModel>()

        // A null hallOfFame map yields an empty list.
        hallOfFame.hallOfFame?.let { hallOfFameData ->
            hallOfFameData.entries.forEach { entry ->
                val challengeType = entry.key
                val challengePeriods = entry.value
                for (challengePeriod in challengePeriods.entries) {
                    val challengePeriodType = challengePeriod.key
                    val challengeParticipantsPresentationModel = challengePeriod.value
                    val challengeTitle = ChallengesUtil.getChallengeName(context, challengeType, challengePeriodType)
                    val challengeWinnerUnit = ChallengesUtil.getChallengeUnit(challengePeriodType)
                    val participants = ArrayList<ChallengeParticipantPresentationModel>()
                    challengeParticipantsPresentationModel.forEach {
                        val gson = Gson()
                        val jsonElement = gson.toJsonTree(it)
                        val challengeItem = gson.fromJson(
                            jsonElement.asJsonObject, HallOfFame.ChallengeItem::class.java)
                        val challengeWonValue = ChallengesUtil.getChallengeFormattedValue(
                            challengePeriodType, challengeItem.performanceValue)
                        val challengerName = challengeItem.name
                        participants.add(
                            ChallengeParticipantPresentationModel(
                                challengerName, challengeWonValue, challengeWinnerUnit)
                        )
                    }
                    // Pairs with no participants are dropped, so a hall of fame with only empty
                    // periods yields an empty list.
                    if (participants.size > 0) {
                        challengesList.add(ChallengePresentationModel(challengeTitle, participants))
                    }
                }
            }
        }

        return challengesList
    }
}
