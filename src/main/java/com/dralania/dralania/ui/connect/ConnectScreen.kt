/*
 * View contract for showing connect states and navigating away.
 */
package com.dralania.dralania.ui.connect

interface ConnectScreen {

    fun showState(state: ConnectPresenter.State?, animated: Boolean)

    fun navigateBack()

    fun navigateToRunScreen()

}
