/*
 * View contract for registration: navigating back or to the connect screen with an activity goal,
 * listing device names, and showing a presenter state with or without animation.
 */
package com.dralania.dralania.ui.register

import com.dralania.core.model.ActivityGoal

interface RegisterScreen {
    fun navigateBack()
    fun navigateToConnectScreen(activityGoal: ActivityGoal)
    fun showDevices(devices: List<String>)
    fun showState(state: RegisterPresenter.State?, animated: Boolean)
}
