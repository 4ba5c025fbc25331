/*
 * Runs the social sign-in flow as a chain of background tasks: a Facebook or Google token first
 * goes to HasAccountTask, and each onTaskResult overload handles one task type and starts the
 * next. A missing account leads to the consents screen. A known account is logged in, its auth
 * token and user id are stored, and consents are checked. After that, user settings and activities
 * are fetched, the Firebase token is updated and the settings screen opens. Any failing step
 * except the consent check hides loading and shows the login failure.
 */
package com.dralania.dralania.ui.login

import android.content.Context
import android.support.v4.os.ConfigurationCompat
import com.google.firebase.iid.FirebaseInstanceId
import com.dralania.core.model.LoginRequest
import com.dralania.core.settings.Settings
import com.dralania.dralania.R
import com.dralania.dralania.ui.common.presentation.TaskPresenter
import com.dralania.dralania.worker.TaskErrorCodes
import com.dralania.dralania.worker.task.activity.GetActivitiesFromBackendTask
import com.dralania.dralania.worker.task.user.CheckConsentNeededTask
import com.dralania.dralania.worker.task.user.GetConsentsTask
import com.dralania.dralania.worker.task.user.GetUserSettingsTask
import com.dralania.dralania.worker.task.user.HasAccountTask
import com.dralania.dralania.worker.task.user.LoginTask
import com.dralania.dralania.worker.task.user.UpdateFirebaseTokenTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class LoginPresenter @Inject constructor(
    private val settings: Settings,
    private val context: Context
) : TaskPresenter<LoginScreen>() {

    /**
     * Two-letter code of the device's first locale, such as "de" on a German-first device, sent
     * with the consent requests.
     */
    val language = context.resources.let {
        ConfigurationCompat.getLocales(it.configuration)[0].language
    }
    /**
     * Kept between steps so LoginTask and the consents screen reuse the request built at sign-in.
     */
    var loginRequest: LoginRequest? = null

    fun loginViaFacebook(accessToken: String) {
        screen?.showLoading()
        loginRequest = LoginRequest(accessToken, LoginRequest.LoginType.FACEBOOK)
        executeTask(HasAccountTask(loginRequest))
    }

    fun loginViaGoogle(accessToken: String) {
        screen?.showLoading()
        loginRequest = LoginRequest(accessToken, LoginRequest.LoginType.GOOGLE)
        executeTask(HasAccountTask(loginRequest))
    }

    fun onTaskResult(task: HasAccountTask) {
        if (task.hasError()) {
            // Only this error code leads to sign-up; every other error counts as a failed login.
            if (task.errorCode == TaskErrorCodes.NETWORK_NOT_FOUND) {
                // 404 Not Found means there is no account yet, get the consents from backend
                executeTask(GetConsentsTask(language))
            } else {
                screen?.hideLoading()
                screen?.showLoginFailed()
            }
        } else {
            executeTask(LoginTask(loginRequest))
        }
    }

    fun onTaskResult(task: GetConsentsTask) {
        if (task.hasError()) {
            screen?.hideLoading()
            screen?.showLoginFailed()
        } else {
            loginRequest?.let {
                // False tells the consents screen that no account exists yet, and the request lets
                // it finish sign-up.
                screen?.navigateToConsentsScreen(task.result, it, false)
            }
        }
    }

    fun onTaskResult(task: CheckConsentNeededTask) {
        // A non-null result means consents are still needed; an error or null result goes straight
        // on to loading settings.
        if (!task.hasError() && task.result != null) {
            screen?.navigateToConsentsScreen(task.result, null, true)
        } else {
            executeTask(GetUserSettingsTask())
        }
    }

    fun onTaskResult(task: LoginTask) {
        if (task.hasError()) {
            screen?.hideLoading()
            screen?.showLoginFailed()
        } else {
            screen?.showLoading()
            // Token and id are saved before the consent check starts.
            val (authToken, userId) = task.result
            settings.saveAuthToken(authToken)
            settings.saveUserId(userId)
            executeTask(CheckConsentNeededTask(language))
        }
    }

    fun onTaskResult(task: GetUserSettingsTask) {
        if (task.hasError()) {
            screen?.hideLoading()
            screen?.showLoginFailed()
        } else {
            val userSettings = task.result
            // a stride length of 0 is treated as not set
            if (userSettings.strideLength == 0.0) {
                userSettings.strideLength = null
            }
            settings.saveUserSettings(userSettings)
            executeTask(GetActivitiesFromBackendTask())
        }
    }

    fun onTaskResult(task: GetActivitiesFromBackendTask) {
        if (task.hasError()) {
            screen?.hideLoading()
            screen?.showLoginFailed()
        } else {
            // Runs on IO because the Firebase token call blocks.
            launch(Dispatchers.IO) {
                try {
                    val token = FirebaseInstanceId.getInstance().getToken(context.getString(R.string.fcm_sender_id), "FCM")
                    Timber.d("Updating Firebase Instance ID: %s", token)
                    val fcmUpdateTask = UpdateFirebaseTokenTask(token)
                    executeTaskSuspending(fcmUpdateTask).also {
                        if (it.hasError()) {
                            Timber.d("Firebase Instance ID update failed!")
                        } else {
                            Timber.d("Firebase Instance ID updated successfully!")
                        }
                    }
                } catch (e: Exception) {
                    Timber.d("Firebase Instance ID update failed!")
                    Timber.e(e)
                } finally {
                    // Navigation happens whether the token update succeeds, reports an error or
                    // throws.
                    screen?.navigateToSettingsScreen()
                }
            }
        }
    }
}
