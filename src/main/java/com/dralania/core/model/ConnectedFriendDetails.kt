/*
 * Gson-mapped shape of a friend's public profile: email, run count and distance, picture and
 * reward icons, nested under one wrapper key.
 */
package com.dralania.core.model

import com.google.gson.annotations.SerializedName

data class ConnectedFriendDetails(

    @SerializedName("publicUserInformationDto")
    var userInformation: UserInformation
) {

    /**
     * Every parameter has a default, so absent JSON fields keep it; rewards stays null when
     * absent.
     */
    data class UserInformation(

        var email: String = "",
        var firstName: String = "",
        var lastName: String = "",
        var numberOfRuns: Int = 0,
        var totalDistance: Int = 0,
        var userProfilePictureUrl: String = "",
        @SerializedName("rewardDTOS")
        var rewards: List<Reward>? = null

    ) {

        data class Reward(

            var iconId: String? = null

        )

    }

}
