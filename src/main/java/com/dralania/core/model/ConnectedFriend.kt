/*
 * Mutable value holder for a friend's ids, names and picture URL.
 */
package com.dralania.core.model

data class ConnectedFriend(

    var id: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var providerId: String = "",
    var userProfilePictureUrl: String = ""

)
