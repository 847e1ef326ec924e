/*
 * Posts incoming chat messages as messaging-style notifications and can look up one that is still
 * shown by its id. b makes sure the channel exists and wraps the message and its sender in
 * NotificationMessageWrapper. It then builds a notification that opens SyneVikMainActivity when
 * tapped and posts it under message.d(), but only when notifications are permitted.
 */
package com.synevik.library.utils.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import com.app.foodmandu.R
import com.synevik.library.repository.models.push.HCPushDataModel
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import com.synevik.library.utils.theme_controller.ThemeController

/** Shows chat messages as notifications, one per chat, styled by the theme (b). */
class HcNotificationsHelper(private val context: Context, @JvmField val b: ThemeController) {
    @JvmField
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    /** The notification still shown under the id, if any. */
    fun a(id: Int): Notification? = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .activeNotifications.firstOrNull { it.id == id }?.notification

    /** Shows the message as its chat's notification, with the sender's avatar; tapping it opens the chats. */
    fun b(context: Context, avatar: Bitmap?, message: HCPushDataModel, chatId: Int) {
        // Channels exist only from Android 8.0; creating one that already exists keeps the
        // person's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.hc_chats_title)
            notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH))
        }
        val wrapped = NotificationMessageWrapper(context, message, avatar).a()
        // Using chatId as the request code gives each chat its own PendingIntent; UPDATE_CURRENT
        // refreshes the one for a chat seen before, and IMMUTABLE is required from Android 12.
        val open = PendingIntent.getActivity(
            context, chatId, Intent(context, SyneVikMainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The wrapper always builds its Person, which MessagingStyle needs; auto-cancel removes
        // the notification once it is tapped.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setLargeIcon(avatar)
            .setStyle(NotificationCompat.MessagingStyle(wrapped.person!!).addMessage(wrapped))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // Without the granted permission the notification is built but never posted; posting under
        // an id that is already shown replaces that notification.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(message.d(), notification)
        }
    }

    /** The message as a line of the chat's notification, from its sender. */
    class NotificationMessageWrapper(context: Context, message: HCPushDataModel, avatar: Bitmap?) {
        /**
         * A missing sender name falls back to the support-team string, and a null avatar gives the
         * person no icon.
         */
        private val line = NotificationCompat.MessagingStyle.Message(
            message.text, message.time,
            Person.Builder().setName(message.a() ?: context.getString(R.string.hc_chat_support_team))
                .setIcon(avatar?.let(IconCompat::createWithBitmap)).build()
        )

        fun a(): NotificationCompat.MessagingStyle.Message = line
    }

    private companion object {
        const val CHANNEL_ID = "hc_chat_messages"
    }
}
