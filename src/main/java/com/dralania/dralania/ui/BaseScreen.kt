/*
 * Contract shared by the base screens for a loading overlay and a network error dialog.
 */
package com.dralania.dralania.ui

interface BaseScreen {

    fun showLoading(message: String? = null)

    fun hideLoading()

    fun showNetworkError()
}
