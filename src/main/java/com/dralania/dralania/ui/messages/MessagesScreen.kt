/*
 * Callbacks MessagesPresenter uses to show the list, its empty, offline and error states, and to
 * open one message.
 */
package com.dralania.dralania.ui.messages

import com.dralania.core.model.DralaniaMessage
import com.dralania.dralania.ui.BaseScreen

interface MessagesScreen: BaseScreen{
    fun showNoMessages()
    fun showInternetNeeded()
    fun showError()
    fun addMessages(messages: List<DralaniaMessage>)

    fun navigateToMessage(dralaniaMessage: DralaniaMessage)
}
