/*
 * Exercises an open chat in the chat SDK screens against a stub chat server: showing the tapped
 * chat's messages, sending a message, agent typing, keeping a draft per chat, paging in older
 * messages, and removing a deleted one. ChatScreens opens the SDK and taps or types by visible
 * text. ChatRoutes pushes events from the server side, and the server's stored arrays and received
 * events are read back to check what the app sent.
 */
package com.app.foodmandu.chat

import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.chat.ChatScreens.send
import com.app.foodmandu.chat.ChatScreens.tap
import com.app.foodmandu.chat.ChatScreens.text
import androidx.recyclerview.widget.RecyclerView
import com.app.foodmandu.chat.ChatScreens.field
import com.app.foodmandu.chat.ChatScreens.waitFor
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.chatserver.ChatRoutes

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ChatConversationTest {
    /**
     * Both servers start per test instance and are stopped together after each test.
     */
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
        // The emoji shortcode reaches the server exactly as typed, and only the screen shows it as
        // 👍.
        send(sdk, "Thanks :thumbsup:")
        AppDriver.waitUntil { chatServer.array("messages").last().asJsonObject.get("text").asString == "Thanks :thumbsup:" }
        AppDriver.waitUntil { text(sdk).contains("Thanks 👍") }
        // The message is sent to the tapped chat, whose id is 1.
        assertEquals(1, chatServer.array("messages").last().asJsonObject.get("chat_id").asInt)
        // The server reports agent 1 typing in chat 1, and the conversation must show the typing
        // line.
        ChatRoutes.agentTyping(chatServer, 1, 1, true)
        AppDriver.waitUntil { text(sdk).contains("Sita Sharma is typing…") }
    }

    @Test
    fun theDraftStaysWithItsChatAndTheAgentIsToldOfTyping() {
        val sdk = ChatScreens.open()
        tap(sdk, "Your rider is 5 minutes away.")
        field<EditText>(sdk, "Write a message…").setText("Where is")
        // Typing into the field sends a "typing" event with typing true before the draft is left.
        AppDriver.waitUntil { chatServer.received.any { it.get("event").asString == "typing" && it.getAsJsonObject("data").get("typing").asBoolean } }
        // Moves the main looper's clock 600 ms forward, so delayed work started by the typing runs
        // before the chat is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Going back leaves the chat. Reopening it must bring back the unsent draft in the message
        // field.
        sdk.onBackPressedDispatcher.onBackPressed()
        tap(sdk, "Your rider is 5 minutes away.")
        AppDriver.waitUntil { field<EditText>(sdk, "Write a message…").text.toString() == "Where is" }
    }

    @Test
    fun olderMessagesArePagedInAndADeletedOneGoes() {
        // Twenty-five agent messages are added to chat 2, the last of them "Update 25", which is
        // what the chat list shows and what is tapped.
        repeat(25) { ChatRoutes.agentWrites(chatServer, 2, 2, "Update ${it + 1}") }
        val sdk = ChatScreens.open()
        tap(sdk, "Update 25")
        val list = sdk.findViewById<RecyclerView>(R.id.hc_chat_messages)!!
        // The first page holds 20 messages. Scrolling to the last loaded position pulls in the
        // older ones, bringing the count to 27.
        AppDriver.waitUntil { list.adapter!!.itemCount == 20 }
        list.scrollToPosition(19)
        AppDriver.waitUntil { list.adapter!!.itemCount == 27 }
        list.scrollToPosition(26)
        waitFor(sdk, "Can I pay by card?")
        ChatRoutes.deleteMessage(chatServer, 3)
        AppDriver.waitUntil { !text(sdk).contains("Can I pay by card?") }
        // Deleting one message takes the list from 27 to 26.
        assertEquals(26, list.adapter!!.itemCount)
    }
}
