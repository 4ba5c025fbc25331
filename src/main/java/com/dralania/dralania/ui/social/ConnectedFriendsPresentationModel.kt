/*
 * Holds the friends for the social section row and whether its entry animation is still due. The
 * delegate clears the mutable flag after the first animated bind.
 */
package com.dralania.dralania.ui.social

import com.dralania.core.model.ConnectedFriend
import com.dralania.dralania.ui.common.adapter.Listable

data class ConnectedFriendsPresentationModel(
        var connectedFriends: List<ConnectedFriend>,
        var showAnimation: Boolean
) : Listable
