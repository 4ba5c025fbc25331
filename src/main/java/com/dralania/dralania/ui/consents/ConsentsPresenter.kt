/*
 * Presenter for the consents screen. It opens the learn-more, terms and privacy links from
 * gdprData, records an accepted or modified set of consents, and handles decline and account
 * deletion. Callers set gdprData, loginRequest, isFromSplash and hasAccount before the click
 * handlers run, and handlers that read gdprData do nothing while it is null. Each network step
 * runs in a launched coroutine through executeTaskSuspending, and an error stops the chain, hides
 * loading and shows a network error, except for the Firebase token update, which only logs.
 */
package com.dralania.dralania.ui.consents

import android.content.Context
import android.os.Bundle

import com.google.firebase.iid.FirebaseInstanceId
import com.dralania.core.model.GdprData
import com.dralania.core.model.LoginRequest
import com.dralania.core.settings.Settings
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.util.DralaniaAnalytics
import com.dralania.dralania.worker.task.activity.GetActivitiesFromBackendTask
import com.dralania.dralania.worker.task.user.AcceptConsentsTask
import com.dralania.dralania.worker.task.user.DeleteAccountTask
import com.dralania.dralania.worker.task.user.GetUserSettingsTask
import com.dralania.dralania.worker.task.user.LoginTask
import com.dralania.dralania.worker.task.user.LogoutTask
import com.dralania.dralania.worker.task.user.ModifyConsentsTask
import com.dralania.dralania.worker.task.user.UpdateFirebaseTokenTask

import kotlinx.coroutines.launch

import org.jetbrains.anko.bundleOf

import timber.log.Timber

import javax.inject.Inject

class ConsentsPresenter @Inject constructor(
        private val settings: Settings,
        private val context: Context
) : TaskPresenter<ConsentsScreen>() {

    /**
     * Written by onClickAccept before the gdprData check, so it is set even when the accept goes
     * no further.
     */
    var acceptTimestamp: Int? = null
    var gdprData: GdprData? = null
    var loginRequest: LoginRequest? = null
    var isFromSplash = false
    var hasAccount = false

    fun onClickConsent(position: Int) {
        val consents = gdprData?.consents ?: return
        // A null entry at this position, or a consent without learnMoreUrl, leaves the screen
        // unchanged.
        val consent = consents[position] ?: return
        val url = consent.learnMoreUrl ?: return
        screen?.showUrl(url)
    }

    fun onClickTerms() {
        val data = gdprData ?: return
        val url = data.termsUrl ?: return
        screen?.showUrl(url)
    }

    fun onClickPrivacy() {
        val data = gdprData ?: return
        val url = data.policyUrl ?: return
        screen?.showUrl(url)
    }

    fun onClickAccept() {
        // Unix time in seconds
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        acceptTimestamp = timestamp
        val data = gdprData ?: return

        logTouchEventWithOptionalConsents(name = "AcceptConsents")
        screen?.showLoading()
        launch {
            // From the splash screen only the consents are sent. Otherwise the user is logged in,
            // their data is loaded and the flow ends on the settings screen.
            if (isFromSplash) {
                val task = AcceptConsentsTask(data, timestamp)
                val result = executeTaskSuspending(task)
                if (result.hasError()) {
                    screen?.hideLoading()
                    screen?.showNetworkError()
                    return@launch
                }
                screen?.navigateToMainScreen()
            } else {
                // With no loginRequest the login is skipped and the chain starts at
                // GetUserSettingsTask.
                loginRequest?.let {
                    val loginTask = LoginTask(it)
                    val loginResult = executeTaskSuspending(loginTask)
                    if (loginResult.hasError()) {
                        screen?.hideLoading()
                        screen?.showNetworkError()
                        return@launch
                    }
                    // The token and user id are saved before the following tasks run.
                    val (authToken, userId) = loginResult.result
                    settings.saveAuthToken(authToken)
                    settings.saveUserId(userId)
                }

                val getUserSettingsTask = GetUserSettingsTask()
                val getUserSettingsResult = executeTaskSuspending(getUserSettingsTask)
                if (getUserSettingsResult.hasError()) {
                    screen?.hideLoading()
                    screen?.showNetworkError()
                    return@launch
                }
                val userSettings = getUserSettingsResult.result
                settings.saveUserSettings(userSettings)

                val getActivitiesTask = GetActivitiesFromBackendTask()
                // The fetched activities are not kept here; only a failure matters, and it stops
                // the chain before navigation.
                val getActivitiesResult = executeTaskSuspending(getActivitiesTask)
                if (getActivitiesResult.hasError()) {
                    screen?.hideLoading()
                    screen?.showNetworkError()
                    return@launch
                }

                // A failure to refresh the push token does not block the user: errors and
                // exceptions are only logged, and finally always opens the settings screen.
                try {
                    val senderId = context.getString(R.string.fcm_sender_id)
                    // The token is requested for the configured sender id with the "FCM" scope;
                    // anything it throws lands in the catch below.
                    val updatedToken = FirebaseInstanceId.getInstance()
                            .getToken(senderId, "FCM")

                    Timber.i("Updating Firebase Instance ID: %s", updatedToken)

                    val task = UpdateFirebaseTokenTask(updatedToken)
                    val result = executeTaskSuspending(task)
                    if (result.hasError()) {
                        Timber.e("Firebase Instance ID update failed!")
                    } else {
                        Timber.i("Firebase Instance ID updated successfully!")
                    }
                } catch (exception: Exception) {
                    Timber.e("Firebase Instance ID update failed!")
                    Timber.e(exception)
                } finally {
                    screen?.navigateToSettingsScreen()
                }
            }
        }
    }

    fun onClickDecline() {
        DralaniaAnalytics.logTouched("DeclineConsents")

        // Users with an account get a confirmation dialog first. Without an account, the user is
        // logged out straight away.
        if (hasAccount) {
            screen?.showDeclineDialog()
        } else {
            screen?.showLoading()
            launch {
                val task = LogoutTask()
                // The logout result is ignored, so the login screen opens whether or not the task
                // failed.
                executeTaskSuspending(task)
                screen?.navigateToLoginScreen()
            }
        }
    }

    fun onClickSaveChanges() {
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val data = gdprData ?: return

        // Only mandatory consents decide validity. Example: mandatory accepted, mandatory declined
        // and optional declined filter to [true, false], so all is false and the dialog is shown.
        // A list with no mandatory consents is always valid.
        val isValid = data.consents
                .filter { !it.isOptional }
                .map { it.isAccepted }
                .all { isAccepted: Boolean -> isAccepted }
        if (isValid) {
            logTouchEventWithOptionalConsents(name = "ModifyConsents")
            screen?.showLoading()
            launch {
                val task = ModifyConsentsTask(data, timestamp)
                val result = executeTaskSuspending(task)
                // Loading is hidden before branching, so both outcomes start from a cleared state.
                screen?.hideLoading()
                if (result.hasError()) {
                    screen?.showNetworkError()
                } else {
                    screen?.navigateBack()
                }
            }
        } else {
            screen?.showConsentsNeededDialog()
        }
    }

    fun onDeleteAccount() {
        screen?.showLoading()
        launch {
            val task = DeleteAccountTask()
            // Only a deleted account leads to login; on failure the account and session stay.
            if (executeTaskSuspending(task).hasError()) {
                screen?.showNetworkError()
                screen?.hideLoading()
            } else {
                screen?.navigateToLoginScreen()
            }
        }
    }

    /**
     * Shared by accept and save-changes to log the named event with the optional consents'
     * choices.
     */
    private fun logTouchEventWithOptionalConsents(name: String) {
        val data = gdprData ?: return
        // Builds a Bundle that maps each optional consent's id to its accepted flag. Mandatory
        // consents are left out, and a repeated id keeps the last value put.
        val consents: Bundle = data.consents
                .filter { it.isOptional }
                .map { Pair(it.id, it.isAccepted) }
                .let { bundleOf(*it.toTypedArray()) }
        DralaniaAnalytics.logTouched(name, consents)
    }
}
