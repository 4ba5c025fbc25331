/*
 * Contract the presenter calls to display a friend's loaded details.
 */
package com.dralania.dralania.ui.social.details

import com.dralania.dralania.ui.BaseScreen

interface FriendDetailsScreen : BaseScreen {

    fun showFriendDetails(friendDetailsPresentationModel: FriendDetailsPresentationModel)
}
