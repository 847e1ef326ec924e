package com.app.foodmandu.chat

import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.chat.ChatScreens.tap
import com.app.foodmandu.chat.ChatScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.chatserver.ChatRoutes

@RunWith(RobolectricTestRunner::class)
class ChatConversationTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    @Test
    fun aTappedChatShowsItsMessagesAndASentOneReachesTheServer() {
        val sdk = ChatScreens.open()
        tap(sdk, "Your rider is 5 minutes away.")
        AppDriver.waitUntil { text(sdk).contains("Sorry! Let me check with the rider.") && text(sdk).contains("Sita Sharma") }
        sdk.findViewById<EditText>(R.id.hc_input_text)!!.setText("Thanks :thumbsup:")
        tap(sdk, "Send")
        AppDriver.waitUntil { chatServer.array("messages").last().asJsonObject.get("text").asString == "Thanks :thumbsup:" }
        AppDriver.waitUntil { text(sdk).contains("Thanks 👍") }
        assertEquals(1, chatServer.array("messages").last().asJsonObject.get("chat_id").asInt)
        ChatRoutes.agentTyping(chatServer, 1, 1, true)
        AppDriver.waitUntil { text(sdk).contains("Sita Sharma is typing…") }
    }
}
