/*
 * Holds the display-ready strings for a friend's details screen, plus the raw reward list, which
 * may be null.
 */
package com.dralania.dralania.ui.social.details

import com.dralania.core.model.ConnectedFriendDetails

data class FriendDetailsPresentationModel(
        var name: String,
        var userProfilePictureUrl: String,
        var totalDistanceValue: String,
        var totalDistanceUnit: String,
        var numberOfRunsValue: String,
        var numberOfRunsUnit: String,
        var rewards: List<ConnectedFriendDetails.UserInformation.Reward>?)
