/*
 * Drives the messaging service directly, as Firebase would, and checks what it does with an
 * incoming message and with a new token. The message test reads the notification back from the
 * shadowed NotificationManager, along with the intent behind it. The token test signs in first so
 * there is an account to send the token for.
 */
package com.dralania.dralania.service

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationCompat
import com.dralania.dralania.HostTest
import com.dralania.dralania.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push messages and tokens, as the messaging service gets them. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingTest : HostTest() {
    private val service = Robolectric.buildService(DralaniaFirebaseMessagingService::class.java).create().get()

    @Test
    fun aMessagePushShowsItsNotificationThatOpensTheMessages() {
        // The title arrives as a string-resource key and is expected as its English text, while
        // the body is shown exactly as sent.
        service.onMessageReceived(RemoteMessage("sender",
            mapOf("titleKey" to "push_notifications_messages_title", "bodyKey" to "See you at the start")))

        val notificationManager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notificationManager).allNotifications.single()
        assertEquals("New message", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("See you at the start", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(MainActivity.NavigationDestination.MESSAGES, intent.getSerializableExtra("KEY_NAVIGATION"))
    }

    @Test
    fun aNewTokenReachesTheBackend() {
        signIn("push-token")
        service.onNewToken("token-of-this-install")

        // The token reaches the backend in the background, so the test polls the user's record
        // instead of asserting at once.
        idleUntil { backend.user("push-token")!!.get("firebaseToken")?.asString == "token-of-this-install" }
    }
}
