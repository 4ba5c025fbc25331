/*
 * Holds one message that is set from outside and, on request, shows it and starts ReadMessageTask
 * if it is still unread. setMessage must run before showAndReadMessage, which does nothing while
 * no message is set.
 */
package com.dralania.dralania.ui.messages.details

import com.dralania.core.model.DralaniaMessage
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.messages.ReadMessageTask
import javax.inject.Inject

class MessageDetailsPresenter @Inject constructor() : TaskPresenter<MessageDetailsScreen>() {
    private var dralaniaMessage: DralaniaMessage? = null

    fun setMessage(dralaniaMessage: DralaniaMessage) {
        this.dralaniaMessage = dralaniaMessage
    }

    fun showAndReadMessage() {
        dralaniaMessage?.let { message ->
            screen?.showMessage(message)
            if (message.isRead == false) {
                executeTask(ReadMessageTask(message.id))
            }
        }
    }
}
