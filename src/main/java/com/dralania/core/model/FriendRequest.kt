/*
 * Pairs an optional id with an optional ConnectedFriend, both mutable.
 */
package com.dralania.core.model

data class FriendRequest(var id: String? = null,
                         var otherUser: ConnectedFriend? = null)
