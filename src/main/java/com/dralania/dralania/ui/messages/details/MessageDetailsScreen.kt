/*
 * Single callback that MessageDetailsPresenter uses to display the held message.
 */
package com.dralania.dralania.ui.messages.details

import com.dralania.core.model.DralaniaMessage

interface MessageDetailsScreen {
    fun showMessage(dralaniaMessage: DralaniaMessage)
}
