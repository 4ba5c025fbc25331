/*
 * Registers two notification channels, and posts or cancels the app's notifications for firmware
 * upgrade and ECG sync results. createMainNotificationChannel needs API 26 and must run before
 * posting, because on API 26 and above a notification on an unregistered channel is not shown, and
 * every notification built here uses the default channel. Each send method returns quietly when
 * the user has turned notifications off. Otherwise it builds a notification from string resources
 * through createNotification and posts it under a fixed ID. The cancel methods remove
 * notifications by ID or all at once.
 */
package com.dralania.dralania.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat

import com.dralania.dralania.R

object NotificationUtil {

    /**
     * The system stores channels under these IDs, so changing one registers a new channel rather
     * than altering the existing one.
     */
    @JvmStatic
    val FOREGROUND_CHANNEL_ID = "DRALANIA_FOREGROUND_NOTIFICATION_CHANNEL"
    @JvmStatic
    val DEFAULT_CHANNEL_ID = "DRALANIA_DEFAULT_NOTIFICATION_CHANNEL"

    /**
     * Distinct IDs keep notifications of different kinds side by side. Posting again with an ID
     * already in use replaces the notification shown under it.
     */
    @JvmStatic
    val TRACKING_NOTIFICATION_ID = 200
    @JvmStatic
    val SYNC_FOREGROUND_NOTIFICATION_ID = 201
    @JvmStatic
    val FIRMWARE_FOREGROUND_NOTIFICATION_ID = 202
    @JvmStatic
    val FIRMWARE_UPGRADE_NOTIFICATION_ID = 203
    @JvmStatic
    val ECG_SYNC_NOTIFICATION_ID = 204

    /**
     * Channel names appear to the user in the system's notification settings.
     */
    @JvmStatic
    private val FOREGROUND_CHANNEL_NAME = "Dralania Foreground"
    @JvmStatic
    private val FOREGROUND_CHANNEL_DESCRIPTION = ""
    @JvmStatic
    private val DEFAULT_CHANNEL_NAME = "Dralania Default"
    @JvmStatic
    private val DEFAULT_CHANNEL_DESCRIPTION = ""

    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createMainNotificationChannel(context: Context) {
        // Low importance means notifications here make no sound. Lights are tinted with
        // colorAccent.
        val foregroundChannel = NotificationChannel(FOREGROUND_CHANNEL_ID,
                FOREGROUND_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW).apply {
            description = FOREGROUND_CHANNEL_DESCRIPTION
            enableLights(true)
            lightColor = ContextCompat.getColor(context, R.color.colorAccent)
            enableVibration(true)
        }

        // High importance lets notifications here make sound and appear as heads-up. Every
        // notification built by createNotification targets this channel.
        val defaultChannel = NotificationChannel(DEFAULT_CHANNEL_ID,
                DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH).apply {
            description = DEFAULT_CHANNEL_DESCRIPTION
            enableLights(true)
            lightColor = ContextCompat.getColor(context, R.color.colorAccent)
            enableVibration(true)
        }

        // Register the channel with the system
        val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager

        // Recreating a channel that already exists keeps the settings the user changed, so this
        // can run on each start.
        notificationManager.createNotificationChannel(foregroundChannel)
        notificationManager.createNotificationChannel(defaultChannel)
    }

    @JvmStatic
    fun sendFirmwareUpgradeSuccessfulNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        // This reflects the user's app-level switch. When it is off, nothing is built or posted.
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        val notification = createNotification(
                context,
                context.getString(R.string.notification_firmware_upgrade_successful_title),
                context.getString(R.string.notification_firmware_upgrade_successful_content),
                null)

        // Success and failure share FIRMWARE_UPGRADE_NOTIFICATION_ID, so a later result replaces
        // an earlier one instead of stacking.
        notificationManager.notify(FIRMWARE_UPGRADE_NOTIFICATION_ID, notification)
    }

    @JvmStatic
    fun sendFirmwareUpgradeFailedNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        val notification = createNotification(
                context,
                context.getString(R.string.notification_firmware_upgrade_failed_title),
                context.getString(R.string.notification_firmware_upgrade_failed_content),
                null)

        notificationManager.notify(FIRMWARE_UPGRADE_NOTIFICATION_ID, notification)
    }

    @JvmStatic
    fun sendEcgSyncSuccessfulNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        val notification = createNotification(
                context,
                context.getString(R.string.notification_ecg_sync_successful_title),
                context.getString(R.string.notification_ecg_sync_successful_content),
                null)

        // ECG results likewise share one ID, so only the most recent outcome stays visible.
        notificationManager.notify(ECG_SYNC_NOTIFICATION_ID, notification)
    }

    @JvmStatic
    fun sendEcgSyncFailedNotification(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            return
        }

        val notification = createNotification(
                context,
                context.getString(R.string.notification_ecg_sync_failed_title),
                context.getString(R.string.notification_ecg_sync_failed_content),
                null)

        notificationManager.notify(ECG_SYNC_NOTIFICATION_ID, notification)
    }

    @JvmStatic
    fun cancelNotification(context: Context, vararg ids: Int) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // When no ids are passed, the loop runs zero times and nothing is cancelled.
        ids.forEach {
            notificationManagerCompat.cancel(it)
        }
    }

    @JvmStatic
    fun cancelAll(context: Context) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Removes every notification this app posted, whatever its ID.
        notificationManagerCompat.cancelAll()
    }

    private fun createNotification(context: Context, title: String, body: String, intent: Intent?)
            : Notification {
        // Below API 26 the channel ID is ignored and the priority set below decides how intrusive
        // the notification is. From API 26 the channel's importance decides.
        val builder = NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ic_tab_home)
            setContentTitle(title)
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
            priority = NotificationCompat.PRIORITY_DEFAULT
            // Not ongoing, so the user can swipe it away.
            setOngoing(false)
            setContentText(body)

            // Every caller in this object passes null, so these notifications open nothing when
            // tapped. A non-null intent would start its activity with request code 0.
            if (intent != null) {
                setContentIntent(PendingIntent.getActivity(
                        context, 0, intent, 0))
            }
        }

        return builder.build()
    }
}
