/*
 * Robolectric tests of the chat SDK as the app wires it: opening from the app, sending and
 * receiving, socket events, token renewal and logout, local storage and the Koin module graph.
 * Each test starts the app's stub server and the chat stub server and opens the chat through
 * openChat. It then drives the SDK directly through use cases and services fetched from
 * SyneVik.koin. Results are checked on screen, in the chat server's recorded data and in the SDK's
 * RoomRepository, with AppDriver.waitUntil covering the asynchronous work.
 */
package com.app.foodmandu.chat

import android.app.Activity
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.util.prefs.Prefs
import com.synevik.library.core.Callback
import com.synevik.library.core.HcSdkState
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.use_cases.HcGetSdkStateUseCase
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import com.synevik.library.repository.use_cases.HcEmitTypingEventsUseCase
import com.synevik.library.repository.use_cases.HcMessagesPageUseCase
import com.synevik.library.repository.use_cases.HcReadChatUseCase
import com.synevik.library.repository.use_cases.HcUnreadChatsCountUseCase
import com.synevik.library.repository.use_cases.HcObserveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSaveDraftMessageUseCase
import com.synevik.library.repository.use_cases.HcSubscribeOnTypingEventsUseCase
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import stubs.chatserver.ChatRoutes

@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    /**
     * Reads only the activity's own window, unlike ChatScreens.text, which also reads a showing
     * dialog.
     */
    private fun text(activity: Activity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    /** The signed-in user taps the More tab's "Chat with us", with the credentials app info cached. */
    private fun openChat(secret: String = "chat-app-secret"): SyneVikMainActivity {
        // The secret goes into the app-info stub before launch, so app info hands this value to
        // the chat.
        server.data.getAsJsonObject("appInfo").getAsJsonObject("syneVik").addProperty("secret", secret)
        Prefs.putBoolean("PREF_HELP_CRUNCH_NOTIFICATION", true)
        // The flag is set true beforehand and must read false after opening; the default of true
        // also fails the check if the key has been removed.
        return ChatScreens.open().also { assertFalse(Prefs.getBoolean("PREF_HELP_CRUNCH_NOTIFICATION", true)) }
    }

    @Test
    fun openingSupportChatShowsTheCustomersChatsAndASentMessageComesBack() {
        val chat = openChat()
        AppDriver.waitUntil { text(chat).contains("Your rider is 5 minutes away.") }
        assertTrue(text(chat), text(chat).contains("Sita Sharma") && text(chat).contains("Yes, at checkout."))

        // Sends on the SDK's customer sender straight to chat 1, then checks the message on screen
        // and as the server's last stored message.
        SyneVik.koin.get<MessagesSender>(named("customer")).send(1, "Is the food still hot?", null)
        AppDriver.waitUntil { text(chat).contains("Is the food still hot?") }
        val sent = chatServer.array("messages").last().asJsonObject
        assertEquals("Is the food still hot?", sent.get("text").asString)
        assertEquals(1, sent.get("chat_id").asInt)
    }

    @Test
    fun aWrongSecretLeavesTheChatUnavailable() {
        val chat = openChat(secret = "wrong")
        AppDriver.waitUntil { text(chat).contains("Support chat is not available right now") }
        // With a bad secret the SDK's state is ERROR and the screen shows the unavailable text.
        assertEquals(HcSdkState.ERROR, SyneVik.koin.get<HcGetSdkStateUseCase>()())
    }

    @Test
    fun theSocketBringsRepliesReadsDeletionsAndTyping() {
        val chat = openChat()
        AppDriver.waitUntil { text(chat).contains("Yes, at checkout.") }
        // The agent's reply arrives over the socket; its JSON is kept so the reply can be deleted
        // later.
        val reply = ChatRoutes.agentWrites(chatServer, 2, 2, "Anything else?")
        AppDriver.waitUntil { text(chat).contains("Anything else?") && text(chat).contains("1 new") }
        runBlocking {
            assertEquals(1, SyneVik.koin.get<HcUnreadChatsCountUseCase>()())
            val page = SyneVik.koin.get<HcMessagesPageUseCase>()(2, null)
            // The page comes newest first: the reply, then the two earlier messages.
            assertEquals(listOf("Anything else?", "Yes, at checkout.", "Can I pay by card?"), page.map { it.text })
            // Marks chat 2 read up to the newest message, which clears the 1 new badge.
            SyneVik.koin.get<HcReadChatUseCase>()(2, page.first().a)
        }
        AppDriver.waitUntil { !text(chat).contains("1 new") }
        ChatRoutes.deleteMessage(chatServer, reply.get("id").asInt)
        // Deleting the reply on the server removes it from the screen while the earlier message
        // stays.
        AppDriver.waitUntil { text(chat).contains("Yes, at checkout.") && !text(chat).contains("Anything else?") }

        val typing = SyneVik.koin.get<HcSubscribeOnTypingEventsUseCase>()(1)
        runBlocking {
            val seen = async(Dispatchers.IO) { withTimeout(5000) { typing.first() } }
            // Sends a typing event every 100 ms until the collector has one, so an event sent
            // before collection starts can't leave the test waiting; withTimeout ends the wait
            // after 5 s, and await then throws.
            while (!seen.isCompleted) {
                ChatRoutes.agentTyping(chatServer, 1, 1, true)
                delay(100)
            }
            assertTrue(seen.await().typing)
        }
        SyneVik.koin.get<HcEmitTypingEventsUseCase>()(1, true)
        // The customer's own typing event must reach the server over the socket.
        AppDriver.waitUntil { chatServer.received.any { it.get("event").asString == "typing" } }
    }

    @Test
    fun aRefusedTokenIsRenewedAndLogoutForgetsTheDevice() {
        val chat = openChat()
        AppDriver.waitUntil { text(chat).contains("Sita Sharma") }
        // The server forgets every device, so the token the SDK holds is no longer known there;
        // the next send must still arrive.
        chatServer.devices.clear()
        SyneVik.koin.get<MessagesSender>(named("customer")).send(2, "Thanks!", null)
        AppDriver.waitUntil { chatServer.array("messages").last().asJsonObject.get("text").asString == "Thanks!" }

        // The device now registered under the SDK's current access token.
        val device = chatServer.devices[SyneVik.koin.get<SecureRepository>().accessToken]!!
        var loggedOut = false
        SyneVik.logout(object : Callback<Any?>() {
            override fun onSuccess(result: Any?) {
                loggedOut = true
            }
        })
        AppDriver.waitUntil { loggedOut }
        // Identity check: after logout that exact device object is gone from the server, and the
        // local messages are wiped.
        assertTrue(chatServer.devices.values.none { it === device })
        assertTrue(runBlocking { SyneVik.koin.get<RoomRepository>().messages.getAllMessages() }.isEmpty())
    }

    @Test
    fun draftsOutboxAttachmentsAgentsAndKbHistoryAreStored() {
        val chat = openChat()
        AppDriver.waitUntil { text(chat).contains("Sita Sharma") }
        val room = SyneVik.koin.get<RoomRepository>()
        runBlocking {
            // Agents come back in their stored order.
            assertEquals(listOf("Sita Sharma", "Ram Thapa"), room.loadAgents().map { it.name })
            SyneVik.koin.get<HcSaveDraftMessageUseCase>()(1, "Where is")
            assertEquals("Where is", SyneVik.koin.get<HcObserveDraftMessageUseCase>()(1).first())
            SyneVik.koin.get<HcSaveDraftMessageUseCase>()(1, "")
            // Saving an empty draft removes the draft rather than storing empty text.
            assertEquals(null, room.drafts.getDraftByChatId(1))
            val files = SyneVik.koin.get<FilesDao>()
            files.insertFile(DFile("f1", "content://photo", 1L, 10L, "image/png", "photo.png", DFile.Status.NEW))
            files.updateStatus("f1", DFile.Status.UPLOADED)
            // A file row's status can be moved from NEW to UPLOADED.
            assertEquals(DFile.Status.UPLOADED, files.getFileById("f1")?.status)
            room.kb.insertViewingHistory(DViewingHistory("kb1_7", 2, 5L))
            room.kb.insertRatingHistory(DRatingHistory(7, "kb1", true))
            // History is read by a key pattern; the stored count of 2 and the helpful answer come
            // back.
            assertEquals(2, room.kb.getHistoryPage(0, 10, "kb1_%").single().viewCount)
            assertEquals(true, room.kb.getRatingsPage(0, 10, "kb1").single().answer)
        }

        // the server can't be reached: the message waits in the outbox and a retry delivers it
        val host = System.getProperty("synevik.api.host")
        // Points the SDK at a loopback port where the send fails, so the message stays in the
        // outbox; setProperty throws on a null value, so the property must already be set for the
        // restore below to work.
        System.setProperty("synevik.api.host", "http://127.0.0.1:1")
        SyneVik.koin.get<MessagesSender>(named("customer")).send(1, "Hello?", null)
        AppDriver.waitUntil { runBlocking { room.messages.getOutgoingMessages() }.any { it.contentParts == "Hello?" } }
        System.setProperty("synevik.api.host", host)
        AppDriver.waitUntil { chatServer.array("messages").last().asJsonObject.get("text").asString == "Hello?" }
        // After delivery the outbox empties and the stored message carries an id above 0.
        AppDriver.waitUntil { runBlocking { room.messages.getOutgoingMessages() }.isEmpty() }
        assertTrue(runBlocking { room.messages.getLastMessageForChat(1) }!!.id > 0)
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheSdksModulesIsBuilt() {
        val chat = openChat()
        AppDriver.waitUntil { text(chat).contains("Sita Sharma") }
        // The same bean definition can sit under several registry keys, so distinct keeps one of
        // each.
        val definitions = SyneVik.koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Resolves each definition by its primary type and qualifier with no parameters; any
        // definition that can't be built throws and fails the test.
        definitions.forEach { SyneVik.koin.get<Any?>(it.primaryType, it.qualifier, null) }
        assertTrue(definitions.size > 150)
    }
}
