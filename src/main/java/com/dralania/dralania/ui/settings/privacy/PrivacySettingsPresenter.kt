/*
 * Supplies the privacy screen with consent data and runs account deletion. On attach it prefers
 * consents stored in the database, otherwise it fetches them for the device's primary language.
 * The result is kept in gdprData, which the fragment reads when rows are tapped.
 */
package com.dralania.dralania.ui.settings.privacy

import android.content.Context

import com.dralania.core.model.GdprData
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.task.user.DeleteAccountTask
import com.dralania.dralania.worker.task.user.GetConsentsFromDatabaseTask
import com.dralania.dralania.worker.task.user.GetConsentsTask

import android.support.v4.os.ConfigurationCompat

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrivacySettingsPresenter @Inject constructor(private val context: Context) : TaskPresenter<PrivacySettingsScreen>() {
    var gdprData: GdprData? = null

    override fun attachScreen(view: PrivacySettingsScreen) {
        super.attachScreen(view)
        // The database read and the fetch run on Dispatchers.IO. The screen is not told when
        // gdprData arrives.
        launch(Dispatchers.IO) {
            val cachedConsentsTask = executeTaskSuspending(GetConsentsFromDatabaseTask())
            if (cachedConsentsTask.result != null) {
                gdprData = cachedConsentsTask.result
            } else {
                // Nothing stored locally, fetch the consents for the device language
                val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
                val language = locale.language
                val consentsTask = executeTaskSuspending(GetConsentsTask(language))
                // A failed fetch leaves a null result, so gdprData stays null and the rows stay
                // inactive.
                gdprData = consentsTask.result
            }
        }
    }

    fun onDeleteAccount() {
        screen?.showLoading()

        launch {
            val deleteAccountTask = executeTaskSuspending(DeleteAccountTask())
            // Only a deleted account leads to login; on failure the account and session stay.
            if (deleteAccountTask.hasError()) {
                screen?.showNetworkError()
                // Loading is hidden only on error, because on success the screen moves to login.
                screen?.hideLoading()
            } else {
                screen?.navigateToLoginFromPrivacySettings()
            }
        }
    }
}
