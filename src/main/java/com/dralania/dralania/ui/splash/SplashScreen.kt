/*
 * Navigation callbacks that the splash presenter invokes on its attached view.
 */
package com.dralania.dralania.ui.splash

import com.dralania.core.model.GdprData

interface SplashScreen {
    fun navigateToLoginScreen()
    fun navigateToMainScreen()
    fun navigateToConsentsScreen(gdprData: GdprData)
}
