/*
 * Contract the presenter uses to update the add-friends view: show either friend list, toggle
 * loading, enable or disable the invite and connect buttons, and navigate back.
 */
package com.dralania.dralania.ui.social.addfriends

import com.dralania.core.model.ConnectableFriend
import com.dralania.core.model.InvitableFriend

interface AddFriendsScreen {
    fun showInvitableFriends(invitableFriends: List<InvitableFriend>)
    fun showConnectableFriends(connectableFriends: List<ConnectableFriend>)
    fun showLoading()
    fun hideLoading()
    fun changeInviteButtonEnabledState(enabled: Boolean)
    fun changeConnectButtonEnabledState(enabled: Boolean)
    fun navigateBack()
}
