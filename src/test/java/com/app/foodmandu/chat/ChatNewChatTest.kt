/*
 * Walks through starting new chats in the chat SDK. The customer form must be filled and consent
 * given before a chat starts, and the chat is created on the server only when its first message is
 * sent. New chats stop once the creation threshold is reached, and a customer with no chats is
 * sent straight to the form. The stub chat server's "chats", "customers" and "messages" arrays are
 * read to check what the app created.
 */
package com.app.foodmandu.chat

import android.view.View
import android.widget.EditText
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.chat.ChatScreens.field
import com.app.foodmandu.chat.ChatScreens.send
import com.app.foodmandu.chat.ChatScreens.tap
import com.app.foodmandu.chat.ChatScreens.text
import com.app.foodmandu.chat.ChatScreens.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ChatNewChatTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    @Test
    fun theFormIsFilledInThenTheFirstMessageStartsTheChat() {
        val sdk = ChatScreens.open()
        tap(sdk, "New chat")
        // Starting with an empty form shows the required-fields message instead of a chat.
        tap(sdk, "Start chat")
        waitFor(sdk, "Please fill in the required fields and give your consent.")
        field<EditText>(sdk, "Your name").setText("Anish K")
        field<EditText>(sdk, "E-mail").setText("anish@example.com")
        field<View>(sdk, "I agree that my data is processed to answer me").performClick()
        tap(sdk, "Start chat")
        send(sdk, "Where is my order?")
        // The server starts with two chats, so the first message creating the third is what makes
        // the size 3.
        AppDriver.waitUntil { chatServer.array("chats").size() == 3 }
        // The name is stored on the customer itself, while the e-mail goes into its data object.
        val customer = chatServer.array("customers")[0].asJsonObject
        assertEquals("Anish K", customer.get("name").asString)
        assertEquals("anish@example.com", customer.getAsJsonObject("data").get("email").asString)
        val message = chatServer.array("messages").last().asJsonObject
        assertEquals(listOf(3, "Where is my order?"), listOf(message.get("chat_id").asInt, message.get("text").asString))
        AppDriver.waitUntil { text(sdk).contains("Where is my order?") }
    }

    @Test
    fun newChatsStopAtTheCreationThreshold() {
        val sdk = ChatScreens.open()
        repeat(3) { n ->
            tap(sdk, "New chat")
            // The form is filled only on the first pass. Later passes start new chats and send at
            // once with the details already given.
            if (n == 0) {
                field<EditText>(sdk, "Your name").setText("Anish")
                field<View>(sdk, "I agree that my data is processed to answer me").performClick()
                tap(sdk, "Start chat")
            }
            send(sdk, "Chat $n")
            // Each pass must add exactly one chat: 3 after the first pass, 4 after the second, and
            // 5 after the third.
            AppDriver.waitUntil { chatServer.array("chats").size() == 3 + n }
            sdk.onBackPressedDispatcher.onBackPressed()
        }
        tap(sdk, "New chat")
        // The fourth attempt is refused with the threshold toast and stays on the main screen,
        // where the existing chat's agent is still listed.
        assertEquals(sdk.getString(R.string.hc_chats_threshold), ShadowToast.getTextOfLatestToast())
        assertTrue(text(sdk).contains("Sita Sharma"))
    }

    @Test
    fun aCustomerWithoutChatsIsTakenStraightToANewOne() {
        // Without a signed-in customer who has chats, the SDK opens straight on the new-chat form,
        // and backing out of it closes the SDK.
        val sdk = ChatScreens.open(signedIn = false)
        waitFor(sdk, "Before we start, tell us about you")
        sdk.onBackPressedDispatcher.onBackPressed()
        assertTrue(sdk.isFinishing)
    }
}
