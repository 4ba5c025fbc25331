/*
 * Loads the user's messages through a background task and keeps the last loaded list so that read
 * state and the screen stay in step. getMessages checks connectivity first, then shows loading and
 * starts GetMessagesTask. onTaskResult hides loading and shows an error, the messages or an empty
 * state. onReadMessage sends ReadMessageTask only for an unread message, marks it read locally,
 * pushes the cached list again and then navigates. Every screen call is skipped while screen is
 * null.
 */
package com.dralania.dralania.ui.messages

import com.dralania.core.model.DralaniaMessage
import com.dralania.core.util.ConnectivityHelper
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.messages.GetMessagesTask
import com.dralania.dralania.worker.task.messages.ReadMessageTask
import javax.inject.Inject

class MessagesPresenter @Inject constructor() : TaskPresenter<MessagesScreen>() {
    /**
     * Holds the list from the last successful GetMessagesTask and stays empty until then, so
     * onReadMessage redraws nothing before a load.
     */
    private var messages: List<DralaniaMessage> = listOf()

    fun getMessages() {
        if (ConnectivityHelper.isConnected()) {
            val screen = this.screen
            screen?.showLoading()
            executeTask(GetMessagesTask())
        } else {
            val screen = this.screen
            screen?.showInternetNeeded()
        }
    }

    fun onTaskResult(task: GetMessagesTask) {
        val screen = this.screen
        screen?.hideLoading()
        if (task.hasError()) {
            screen?.showError()
        } else {
            // Unchecked cast: the task result is assumed to be a list of DralaniaMessage.
            messages = task.result as List<DralaniaMessage>
            if (messages.isNotEmpty()) {
                screen?.addMessages(messages)
            } else {
                screen?.showNoMessages()
            }
        }
    }

    fun onReadMessage(dralaniaMessage: DralaniaMessage) {
        if (dralaniaMessage.isRead == false) {
            executeTask(ReadMessageTask(dralaniaMessage.id))
            // Mark the message as read locally too
            dralaniaMessage.isRead = true
        }
        // Matches by id, so the cached entry is marked read even when the passed message is a
        // different object, and the redrawn list shows it read.
        messages.forEach { if (it.id == dralaniaMessage.id) { it.isRead = true } }
        if (messages.isNotEmpty()) {
            screen?.addMessages(messages)
        }
        screen?.navigateToMessage(dralaniaMessage)
    }
}
