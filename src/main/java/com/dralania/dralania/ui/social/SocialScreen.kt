/*
 * Defines the view operations the social presenter calls: rendering challenges, pending requests
 * and connected friends, the no-internet state, the accept-or-decline dialog, and navigation to
 * friend details or adding friends.
 */
package com.dralania.dralania.ui.social

import com.dralania.dralania.ui.BaseScreen

interface SocialScreen: BaseScreen {

    fun showChallenges(challengePresentationModels: List<ChallengePresentationModel>)

    fun showPendingFriendRequests(pendingFriendsPresentationModel: PendingFriendsPresentationModel)

    fun hidePendingFriendRequests()

    fun showConnectedFriends(connectedFriendsPresentationModel: ConnectedFriendsPresentationModel)

    fun showInternetNeeded()

    fun showFriendDetails(friendId: String)

    fun showAcceptOrDeclinePendingFriendRequestDialog(name: String)

    fun showAddFriends(friendProviderIds: ArrayList<String>)

}
