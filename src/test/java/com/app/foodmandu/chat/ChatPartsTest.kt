/*
 * Covers the non-text parts of a chat in the chat SDK. These are: an image picked from files,
 * uploaded, shown, previewed and saved; a bot's answer buttons and its number pad; and video,
 * article and system-message links that open or are copied. agentSends pushes a JSON message from
 * agent 1 into chat 1 on the stub chat server, and the server's "files" and "messages" arrays show
 * what the app sent back.
 */
package com.app.foodmandu.chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.chat.ChatScreens.tap
import com.app.foodmandu.chat.ChatScreens.waitFor
import com.google.gson.JsonParser
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import com.synevik.library.utils.views.messages.HcImagePartView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.chatserver.ChatUiRoutes
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class ChatPartsTest {
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    /**
     * Parses the given JSON and posts it as a message from agent 1 in chat 1, the chat the tests
     * open.
     */
    private fun agentSends(json: String) = ChatUiRoutes.agentSends(chatServer, 1, 1, JsonParser.parseString(json).asJsonObject)

    /**
     * Reads the text of the first item on the system clipboard. It fails if nothing has been
     * copied.
     */
    private fun clipboard() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun aPickedImageIsSentThenPreviewedAndSaved() {
        val sdk = ChatScreens.open()
        tap(sdk, "Your rider is 5 minutes away.")
        tap(sdk, "📎")
        tap(sdk, "Browse files…")
        // Writes a 4×3 PNG into the cache directory, so the picker result can point at a real
        // file.
        val photo = File(sdk.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }
        val browse = shadowOf(sdk).nextStartedActivityForResult
        // Answers the SDK's file-browse request with RESULT_OK and the photo's file URI, as a
        // picker would.
        shadowOf(sdk).receiveResult(browse.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The upload stores one file on the server, and the message that follows carries a content
        // array referring to it.
        AppDriver.waitUntil { chatServer.array("files").size() == 1 && chatServer.array("messages").last().asJsonObject.has("content") }
        val part = chatServer.array("messages").last().asJsonObject.getAsJsonArray("content")[0].asJsonObject
        // The first content part must be an image whose size equals the photo file's byte length.
        assertEquals(listOf("image", photo.length().toInt()), listOf(part.get("type").asString, part.get("size").asInt))
        // the image shows in its bubble and in the previewer
        AppDriver.waitUntil { (ChatScreens.find(sdk.window.decorView) { it is HcImagePartView } as ImageView?)?.drawable != null }
        ChatScreens.find(sdk.window.decorView) { it is HcImagePartView }!!.performClick()
        // Tapping the bubble starts the image previewer, which is then taken as the next started
        // activity.
        val previewer: HCImagePreviewerActivity = AppDriver.next(sdk)
        AppDriver.waitUntil { (ChatScreens.find(previewer.findViewById(R.id.vpPreviewer)!!) { it is ImageView } as ImageView?)?.drawable != null }
        previewer.findViewById<View>(R.id.hc_previewer_save)!!.performClick()
        waitFor(previewer, "Saved as photo.png")
        // Saving copies the image byte for byte into the app's external "Download" directory under
        // its own name.
        assertArrayEquals(photo.readBytes(), File(previewer.getExternalFilesDir("Download"), "photo.png").readBytes())
        ChatScreens.find(previewer.findViewById(R.id.vpPreviewer)!!) { it is ImageView }!!.performClick()
        // Tapping the image in the previewer hides its toolbar. This check waits longer than the
        // others.
        AppDriver.waitUntil(2000) { previewer.findViewById<View>(R.id.flToolbar)!!.visibility == View.GONE }
    }

    @Test
    fun aBotsAnswersAndNumbersAreSentAsPicked() {
        val sdk = ChatScreens.open()
        tap(sdk, "Your rider is 5 minutes away.")
        agentSends("""{"text": "How was your food?", "answers": ["Great", "Cold"]}""")
        // Tapping an answer button sends its label as the reply text.
        tap(sdk, "Great")
        AppDriver.waitUntil { chatServer.array("messages").last().asJsonObject.get("text").asString == "Great" }
        agentSends("""{"text": "How many stars, 1 to 5?", "input": "number"}""")
        // The number pad builds the reply: 4, then ⌫ removes it, then 5, so only "5" is sent.
        tap(sdk, "4")
        ChatScreens.field<View>(sdk, "⌫").performClick()
        tap(sdk, "5")
        tap(sdk, "Send")
        AppDriver.waitUntil { chatServer.array("messages").last().asJsonObject.get("text").asString == "5" }
    }

    @Test
    fun videoArticleAndSystemLinksOpenOrCopy() {
        val sdk = ChatScreens.open()
        tap(sdk, "Your rider is 5 minutes away.")
        // A system message with an emoji shortcode and a link. On screen it shows with the emoji,
        // and tapping it opens the link.
        agentSends("""{"from": "system", "text": "Chat assigned :wave: see https://help.example/assign"}""")
        agentSends("""{"content": [{"type": "video", "url": "https://video.example/v/1"},
            {"type": "article", "url": "https://help.example/refunds", "title": "Refunds", "description": "How refunds work"}]}""")
        // Tapping the video opens a dialog offering to copy its link.
        tap(sdk, "▶ https://video.example/v/1")
        tap(sdk, "Copy")
        assertEquals("https://video.example/v/1", clipboard())
        tap(sdk, "Close")
        // Close dismisses that dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // An article shows as its title and opens its link in another activity.
        tap(sdk, "📘 Refunds")
        assertEquals(Uri.parse("https://help.example/refunds"), shadowOf(sdk).nextStartedActivity.data)
        tap(sdk, "Chat assigned 👋 see https://help.example/assign")
        assertEquals(Uri.parse("https://help.example/assign"), shadowOf(sdk).nextStartedActivity.data)
    }
}
