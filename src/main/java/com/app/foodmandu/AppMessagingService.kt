/*
 * Handles incoming push data: only messages carrying the chat id key are handled, and the chat SDK
 * is initialized first if needed before it shows the notification.
 */
package com.app.foodmandu

import com.app.foodmandu.feature.bottomNav.home.HelpcrunchInitializerUtil
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.SyneVik

/** The app's push messages: a support-chat message is shown by the chat SDK (started from the cached credentials). */
class AppMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        // Other pushes are ignored here.
        if (!message.data.containsKey(SyneVik.PUSH_CHAT_ID)) return
        if (!SyneVik.isInitialized()) HelpcrunchInitializerUtil.initialize(this)
        SyneVik.showNotification(message.data)
    }
}
