/*
 * Drives the add-friends screen. It starts background tasks that load invitable and connectable
 * friends, records which friends the user has selected, and pushes loading state, friend lists and
 * button states to the attached AddFriendsScreen. The list adapter calls the select and deselect
 * methods, and the onTaskResult overloads take finished tasks and update the screen. Each screen
 * call is null-checked, so nothing is shown while no screen is attached. When a connect finishes,
 * or when resetScreen runs, both selections are cleared and the screen navigates back.
 */
package com.dralania.dralania.ui.social.addfriends

import android.content.Context
import com.dralania.core.model.ConnectableFriend
import com.dralania.core.model.InvitableFriend
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.worker.task.social.ConnectFriendsTask
import com.dralania.dralania.worker.task.social.GetConnectableFriendsTask
import com.dralania.dralania.worker.task.social.GetInvitableFriendsTask
import com.dralania.dralania.worker.task.user.UpdateFacebookTokenTask
import kotlinx.coroutines.launch
import javax.inject.Inject

class AddFriendsPresenter @Inject constructor(private val context: Context) : TaskPresenter<AddFriendsScreen>() {
    /**
     * Ids of friends to drop from the connectable results; while the list is empty, nothing is
     * dropped.
     */
    var friendProviderIds: List<String> = ArrayList()
    val selectedInvitableFriends: MutableList<InvitableFriend> = ArrayList()
    val selectedConnectableFriends: MutableList<ConnectableFriend> = ArrayList()

    fun getInvitableFriends() {
        screen?.showLoading()
        executeTask(GetInvitableFriendsTask(context))
    }

    fun getConnectableFriends() {
        screen?.showLoading()
        executeTask(GetConnectableFriendsTask())
    }

    fun selectInvitableFriend(friend: InvitableFriend) {
        DralaniaAnalytics.logSelected("InvitableFriend")
        selectedInvitableFriends.add(friend)
        // The invite button is enabled only when the count goes from zero to one, so later
        // additions do not repeat the call.
        if (selectedInvitableFriends.size == 1) {
            screen?.changeInviteButtonEnabledState(true)
        }
    }

    fun deselectInvitableFriend(friend: InvitableFriend) {
        DralaniaAnalytics.logDeselected("InvitableFriend")
        // remove drops one matching entry, and the button is disabled only once the list is empty.
        selectedInvitableFriends.remove(friend)
        if (selectedInvitableFriends.size == 0) {
            screen?.changeInviteButtonEnabledState(false)
        }
    }

    fun deselectAllInvitableFriend() {
        selectedInvitableFriends.clear()
        screen?.changeInviteButtonEnabledState(false)
    }

    fun selectConnectableFriend(friend: ConnectableFriend) {
        DralaniaAnalytics.logSelected("ConnectableFriend")
        selectedConnectableFriends.add(friend)
        if (selectedConnectableFriends.size == 1) {
            screen?.changeConnectButtonEnabledState(true)
        }
    }

    fun deselectConnectableFriend(friend: ConnectableFriend) {
        DralaniaAnalytics.logDeselected("ConnectableFriend")
        selectedConnectableFriends.remove(friend)
        if (selectedConnectableFriends.size == 0) {
            screen?.changeConnectButtonEnabledState(false)
        }
    }

    fun deselectAllConnectableFriend() {
        selectedConnectableFriends.clear()
        screen?.changeConnectButtonEnabledState(false)
    }

    fun connectFriends() {
        screen?.showLoading()
        executeTask(ConnectFriendsTask(selectedConnectableFriends))
    }

    fun onTaskResult(task: GetInvitableFriendsTask) {
        screen?.hideLoading()
        // On error the loading indicator is hidden but no list is shown.
        if (!task.hasError()) {
            screen?.showInvitableFriends(task.result)
        }
    }

    fun onTaskResult(task: GetConnectableFriendsTask) {
        screen?.hideLoading()
        if (!task.hasError()) {
            // Keeps only friends whose id is not in friendProviderIds. For example, ids ["a"] with
            // results a and b shows only b.
            val filteredConnectableFriends = task.result.filter { !friendProviderIds.contains(it.id) }
            screen?.showConnectableFriends(filteredConnectableFriends)
        }
    }

    fun onTaskResult(task: ConnectFriendsTask) {
        // Runs whether or not the task failed, clearing both selections and leaving the screen.
        screen?.hideLoading()
        resetScreen()
    }

    fun saveFacebookToken(token: String) {
        screen?.showLoading()
        launch {
            // The token update is awaited first, so the connectable friends are fetched only after
            // it completes.
            executeTaskSuspending(UpdateFacebookTokenTask(token))
            executeTask(GetConnectableFriendsTask())
        }
    }

    fun resetScreen() {
        selectedInvitableFriends.clear()
        selectedConnectableFriends.clear()
        screen?.navigateBack()
    }
}
