package com.dralania.dralania.ui.settings.strava

/**
 * The presenter reaches this through screen, which is null while detached.
 */
interface StravaScreen {
    fun refreshUi(isConnected: Boolean)

    fun showError()

    fun connectStrava()
}
