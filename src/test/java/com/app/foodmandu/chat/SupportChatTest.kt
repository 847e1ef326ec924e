package com.app.foodmandu.chat

import android.app.Activity
import com.app.foodmandu.AppDriver
import com.app.foodmandu.ScreenText
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.bottomNav.home.HelpcrunchInitializerUtil
import com.app.foodmandu.model.HelpCrunchCredentials
import com.app.foodmandu.model.UserInfo
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    private fun text(activity: Activity) = ScreenText.lines(activity.window.decorView).joinToString("\n")

    @Test
    fun openingSupportChatShowsTheCustomersChatsAndASentMessageComesBack() {
        val main: MainActivity = AppDriver.next(AppDriver.launch(AppDriver.launcherIntent()))
        // the chat credentials cached from app info, and the signed-in user
        HelpCrunchCredentials().apply { setOrganisation("foodmandu"); setAppId(3); setSecret("chat-app-secret") }.save()
        UserInfo().apply { userId = 1001 }.save()

        SyneVik.showChatScreen(HelpcrunchInitializerUtil.initialize(main))
        val chat: SyneVikMainActivity = AppDriver.next(main)
        AppDriver.waitUntil { text(chat).contains("Your rider is 5 minutes away.") }
        assertTrue(text(chat), text(chat).contains("Sita Sharma") && text(chat).contains("Yes, at checkout."))

        SyneVik.koin.get<MessagesSender>(named("customer")).send(1, "Is the food still hot?", null)
        AppDriver.waitUntil { text(chat).contains("Is the food still hot?") }
        val messages = chatServer.array("messages").map { it.asJsonObject }
        assertEquals("Is the food still hot?", messages.last().get("text").asString)
        assertEquals(1, messages.last().get("chat_id").asInt)
    }
}
