/*
 * Turns incoming push messages into either a shown notification or a silent update to heart-rate
 * settings, and sends new messaging tokens to the backend for logged-in users. onMessageReceived
 * reads the titleKey and bodyKey data values, maps known title keys to localized strings and a
 * navigation extra on a MainActivity intent, and hands the result to createNotification. When
 * neither a title nor a message comes out of that mapping, the payload is read as maxHr and zones
 * values written into settings. Dependencies are injected at construction, and the notification
 * manager is set in onCreate, which must run before any message arrives.
 */
package com.dralania.dralania.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.dralania.core.model.FirebaseInstanceIdTokenRequest
import com.dralania.core.model.HrZoneRanges
import com.dralania.core.network.api.UserApi
import com.dralania.core.settings.Settings
import com.dralania.dralania.DralaniaApplication
import com.dralania.dralania.R
import com.dralania.dralania.ui.main.MainActivity
import com.dralania.dralania.util.NotificationUtil.DEFAULT_CHANNEL_ID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.gildor.coroutines.retrofit.awaitResponse
import timber.log.Timber
import javax.inject.Inject

class DralaniaFirebaseMessagingService : FirebaseMessagingService() {
    @Inject
    lateinit var userApi: UserApi

    @Inject
    lateinit var settings: Settings

    private lateinit var notificationManager: NotificationManagerCompat

    init {
        // Injection runs in the initializer rather than in onCreate, so userApi and settings are
        // filled before any framework callback can use them.
        DralaniaApplication.injector.inject(this)
    }

    override fun onCreate() {
        super.onCreate()

        // onMessageReceived relies on this being set, because the lateinit property throws if a
        // message is handled before onCreate.
        notificationManager = NotificationManagerCompat.from(this)
    }

    override fun onNewToken(token: String?) {
        token?.run {
            // A token that arrives while logged out is dropped here and not stored anywhere in
            // this class.
            if (settings.isLoggedIn()) {
                Timber.d("Updating Firebase Instance ID")
                val request = FirebaseInstanceIdTokenRequest(token)

                // The upload is fire-and-forget: success, an HTTP failure or an exception is only
                // logged, and no retry follows.
                GlobalScope.launch {
                    try {
                        val response = userApi.updateFirebaseInstanceIdToken(request).awaitResponse()
                        if (response.isSuccessful) {
                            Timber.d("Firebase Instance ID updated successfully!")
                        } else {
                            Timber.d("Firebase Instance ID update failed!")
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        remoteMessage?.run {
            data?.run {
                Timber.d("Push message received from: ${remoteMessage.from}")
                val intent = Intent(this@DralaniaFirebaseMessagingService, MainActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK makes tapping the notification replace any existing
                    // app task with a fresh MainActivity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                val titleKey: String? = if (keys.contains("titleKey")) {
                    getValue("titleKey")
                } else {
                    null
                }
                var notificationTitle: String?
                var notificationMessage: String? = if (keys.contains("bodyKey")) {
                    getValue("bodyKey")
                } else {
                    null
                }

                // Only the friends case builds its body from the payload "name" value; the
                // messages case keeps the raw bodyKey text as the message, and the firmware case
                // sets an empty message so only the title shows.
                when (titleKey) {
                    "push_notifications_friends_connect_title" -> {
                        intent.putExtra("KEY_NAVIGATION", MainActivity.NavigationDestination.SOCIAL)
                        notificationTitle = getString(R.string.push_notifications_friends_connect_title)
                        notificationMessage = getString(R.string.push_notifications_friends_connect_body, getValue("name"))
                    }
                    "push_notifications_messages_title" -> {
                        intent.putExtra("KEY_NAVIGATION", MainActivity.NavigationDestination.MESSAGES)
                        notificationTitle = getString(R.string.push_notifications_messages_title)
                    }
                    "push_notifications_hb_device_firmware_update_title" -> {
                        notificationTitle = getString(R.string.push_notifications_hb_device_firmware_update_title)
                        notificationMessage = ""
                    }
                    else -> {
                        // Unknown or missing title keys clear both texts, which sends the message
                        // down the silent settings path below even if a bodyKey was present.
                        notificationTitle = null
                        notificationMessage = null
                    }
                }

                // For example, a payload of {"maxHr": "190"} with no titleKey sets maxHr to 190
                // and saves the settings without showing anything.
                if (TextUtils.isEmpty(notificationTitle) && TextUtils.isEmpty(notificationMessage)) {
                    val userSettings = settings.userSettings

                    val maxHr: Int? = (if (keys.contains("maxHr")) {
                        getValue("maxHr")
                    } else {
                        null
                    })?.let { Integer.parseInt(it) }
                    val zones: String? = if (keys.contains("zones")) {
                        getValue("zones")
                    } else {
                        null
                    }

                    maxHr?.also { userSettings.maxHr = it }
                    zones?.also {
                        try {
                            // Zones arrive as a JSON string that Gson maps onto HrZoneRanges; on a
                            // parse failure the previous ranges stay.
                            val hrZoneRanges = Gson().fromJson(it, HrZoneRanges::class.java)
                            userSettings.hrZoneRanges = hrZoneRanges
                        } catch (e: Exception) {
                            // Malformed zone data is ignored
                        }
                    }

                    // Settings are saved even when neither maxHr nor zones was present, which
                    // writes them back unchanged.
                    settings.saveUserSettings(userSettings)
                } else {
                    // The id is the current time truncated to an Int, so two messages within the
                    // same millisecond would share an id and the later one replaces the earlier.
                    val notificationId = System.currentTimeMillis().toInt()
                    // When the user has disabled notifications for the app, the message is dropped
                    // and nothing is queued for later.
                    if (notificationManager.areNotificationsEnabled()) {
                        notificationManager.notify(notificationId, createNotification(notificationId, notificationTitle, notificationMessage, intent))
                    }
                }
            }
        }
    }

    private fun createNotification(
            notificationId: Int,
            title: String?,
            message: String?,
            intent: Intent
    ): Notification {
        val notificationBuilder = NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)
        notificationBuilder.setSmallIcon(R.drawable.ic_tab_home)
        notificationBuilder.setContentTitle(title)
        with(notificationBuilder) {
            setColor(ContextCompat.getColor(this@DralaniaFirebaseMessagingService, R.color.colorAccent))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setOngoing(false)
            setContentText(message)
            setContentIntent(
                    PendingIntent.getActivity(
                            this@DralaniaFirebaseMessagingService,
                            notificationId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    )
            )
        }
        return notificationBuilder.build()
    }
}
