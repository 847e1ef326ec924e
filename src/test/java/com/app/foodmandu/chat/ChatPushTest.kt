/*
 * Checks that a push carrying a chat message becomes a messaging-style notification. The
 * notification shows the sender's name with the text, and a letter avatar drawn in the sender's
 * colour stands in when no avatar is sent. The app is launched until the chat credentials are
 * stored, then the push is handed straight to the messaging service, and the posted notification
 * is read back from the notification manager.
 */
package com.app.foodmandu.chat

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.NotificationCompat
import com.app.foodmandu.AppDriver
import com.app.foodmandu.AppMessagingService
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.mvpArch.database.SyneVikDbManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric really draw bitmaps, so the avatar's pixels can be read.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPushTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    /** An agent's message pushed without an avatar shows as its chat's notification, with their initials in their colour. */
    @Test
    fun aChatPushShowsTheMessageWithTheSendersLetterAvatar() {
        AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent()))
        // The push is only delivered after chat credentials have been stored by the app's launch.
        AppDriver.waitUntil { SyneVikDbManager.getCredentials()?.isNotEmpty() == true }
        // Posting notifications needs this permission to be granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = RemoteMessage.Builder("app@fcm.example").setData(mapOf(
            "synevik_chat_id" to "2", "sender_name" to "Ram Thapa", "sender_color" to "#2E7D32",
            "sender_type" to "agent", "text" to "Anything else?",
        )).build()
        // The service is created directly and given the push, the same way a received message
        // would be handled.
        Robolectric.setupService(AppMessagingService::class.java).onMessageReceived(push)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(7002)
        // The notification must carry exactly one message, with the sender as its person.
        val line = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(posted)!!.messages.single()
        assertEquals("Ram Thapa: Anything else?", "${line.person!!.name}: ${line.text}")
        val avatar = (posted.getLargeIcon().loadDrawable(RuntimeEnvironment.getApplication()) as BitmapDrawable).bitmap
        // The pixel sampled at the horizontal centre, one eighth of the way down, must match the
        // sender's colour from the push.
        assertEquals(Color.parseColor("#2E7D32"), avatar.getPixel(avatar.width / 2, avatar.height / 8))
    }
}
