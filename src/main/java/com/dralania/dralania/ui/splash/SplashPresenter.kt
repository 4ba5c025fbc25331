/*
 * Decides where the splash screen leads and keeps it visible for at least
 * MINIMUM_SPLASH_DISPLAY_LENGTH. attachScreen records the entry time and checks the login state.
 * Logged-out users go to login. Logged-in users trigger a consent check for the device language.
 * That check leads to consents when it returns data, and to main otherwise. Every navigation goes
 * through runAfterSplashDisplayTimeReached.
 */
package com.dralania.dralania.ui.splash

import android.content.Context
import android.support.v4.os.ConfigurationCompat

import com.dralania.core.settings.Settings
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.user.CheckConsentNeededTask

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashPresenter @Inject constructor(
    private val settings: Settings,
    private val context: Context
) : TaskPresenter<SplashScreen>() {

    // current time stamp is only taken when the splash screen is attached
    private var enterTimeStamp: Long = -1

    override fun attachScreen(view: SplashScreen) {
        super.attachScreen(view)
        // This is reset on every attach, so the minimum wait restarts each time.
        enterTimeStamp = Date().time
        checkLoggedIn()
    }

    fun onTaskResult(task: CheckConsentNeededTask) {
        // Both an error and a null result fall back to the main screen.
        if (!task.hasError() && task.result != null) {
            runAfterSplashDisplayTimeReached {
                // If no screen is attached when this runs, the safe call skips navigation.
                screen?.navigateToConsentsScreen(task.result)
            }
        } else {
            runAfterSplashDisplayTimeReached {
                screen?.navigateToMainScreen()
            }
        }
    }

    private fun checkLoggedIn() {
        if (settings.isLoggedIn()) {
            // Only the language code of the first configured locale is sent to the check.
            val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]

            executeTask(
                CheckConsentNeededTask(locale.language)
            )
        } else {
            runAfterSplashDisplayTimeReached {
                screen?.navigateToLoginScreen()
            }
        }
    }

    private inline fun runAfterSplashDisplayTimeReached(crossinline block: () -> Unit) {
        // calculate remaining display time to show the splash screen
        val remainingTime = enterTimeStamp + MINIMUM_SPLASH_DISPLAY_LENGTH - Date().time
        if (remainingTime <= 0) {
            block()
        } else {
            launch {
                delay(remainingTime)
                block()
            }
        }
    }

    companion object {
        private const val MINIMUM_SPLASH_DISPLAY_LENGTH = 1000 // milliseconds
    }
}
