/*
 * Robolectric tests of the support chat's knowledge-base tab, run against the app's stub server
 * and the chat stub server. Each test opens the tab through ChatScreens.open and then finds and
 * taps views by their exact text, under the chat activity's window or a dialog's. Every step waits
 * through AppDriver.waitUntil. The chat server's "kb" JSON data is changed before opening to set
 * up a case, and read afterwards to check what the app sent.
 */
package com.app.foodmandu.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.app.foodmandu.AppDriver
import com.app.foodmandu.R
import com.app.foodmandu.ScreenText
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * A 1400dp-tall screen keeps more list rows inside the window, which matters because find sees
 * only views that are laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class KnowledgeBaseTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own servers here and stop
     * ends them.
     */
    private val server = AppDriver.startServer()
    private val chatServer = AppDriver.startChatServer()
    /**
     * The chat server's own kb object: tests change its config and read ratings and viewer counts
     * from it.
     */
    private val kb = chatServer.data.getAsJsonObject("kb")

    @After
    fun stop() {
        server.stop()
        chatServer.stop()
    }

    /** Support chat opened by the signed-in user (or a guest), then its knowledge-base tab. */
    private fun openKb(signedIn: Boolean = true): View {
        val root = ChatScreens.open(signedIn).window.decorView
        tap(root, "Knowledge base")
        return root
    }

    /**
     * The same depth-first, VISIBLE-only, whole-text search as ChatScreens.find, but only under
     * the one root given.
     */
    private fun find(root: View, text: String): View? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Waits for the text, then taps the row or button that holds it. */
    private fun tap(root: View, text: String) {
        AppDriver.waitUntil { find(root, text) != null }
        var view = find(root, text)!!
        // Climbs to the first ancestor with a click listener; if there is none, the cast fails
        // once the walk leaves the view tree.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Waits until every one of the texts is shown at the same time.
     */
    private fun waitFor(root: View, vararg texts: String) = AppDriver.waitUntil { texts.all { find(root, it) != null } }

    private fun shows(root: View) = ScreenText.lines(root).joinToString("\n")

    private fun type(root: View, query: String) {
        root.findViewById<EditText>(R.id.hc_kb_search_input)!!.setText(query)
        // Moves the main looper's clock on by a second, so work the search field posted with a
        // delay runs before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aCategoryPageListsItsActiveArticlesAPageAtATime() {
        val root = openKb()
        waitFor(root, "Orders", "Articles: 3", "Payments", "Articles: 1")
        tap(root, "Orders")
        waitFor(root, "Tracking your order", "Cancelling an order", "Show more")
        // The first page holds two of the category's three articles.
        assertFalse(shows(root).contains("Changing the delivery address"))
        tap(root, "Show more")
        waitFor(root, "Changing the delivery address")
        // After Show more the third article is in and the list ends; a further title from the data
        // must stay hidden. The assertion message is the screen text.
        assertFalse(shows(root), shows(root).contains("Group orders") || shows(root).contains("Show more"))
    }

    @Test
    fun anArticleIsCountedOnceReadInAnotherLanguageAndRated() {
        val root = openKb()
        tap(root, "Orders")
        tap(root, "Tracking your order")
        // Viewed by 5 is the count after this open; it stays 5 after switching language, and the
        // server's viewers are still 5 at the end.
        waitFor(root, "Viewed by 5")
        val body = root.findViewById<ArticleWebView>(R.id.hc_kb_article_body)!!
        assertTrue(shadowOf(body).lastLoadDataWithBaseURL.data.contains("tap the order to see where your rider is"))
        tap(root, "नेपाली")
        waitFor(root, "अर्डर ट्र्याक गर्नुहोस्", "English", "Viewed by 5")

        (shadowOf(body).getJavascriptInterface(ArticleWebView.BRIDGE) as ArticleWebView.JavaScriptInterface).loaded()
        // Robolectric's WebView runs no page script, so the bridge's loaded() is called by hand
        // above before the rating is tapped.
        tap(root, "Yes")
        waitFor(root, "You found this article helpful")
        val rating = kb.getAsJsonArray("ratings").single().asJsonObject
        assertEquals(1, rating.get("article_id").asInt)
        assertTrue(rating.get("helpful").asBoolean)
        // The rating is also kept in the SDK's local database and is read back under the given
        // key.
        val kept = runBlocking { SyneVik.koin.get<RoomRepository>().kb.getRatingsPage(0, 10, "foodmandu_1") }
        assertEquals(true, kept.single().answer)
        assertEquals(5, kb.getAsJsonArray("articles")[0].asJsonObject.get("viewers").asInt)
    }

    @Test
    fun searchSendsQueriesOfThreeCharactersOrMore() {
        val root = openKb()
        waitFor(root, "Orders")
        type(root, "ca")
        // Sleeps 300 ms of real time inside a condition that then holds, so a two-character query
        // has had time to act before the check.
        AppDriver.waitUntil { Thread.sleep(300); true }
        assertTrue(shows(root).contains("Orders") && !shows(root).contains("Cancelling an order"))
        type(root, "card")
        // A four-character query lists the matching article under its category and drops the other
        // categories.
        waitFor(root, "Paying by card", "Payments")
        assertFalse(shows(root).contains("Orders"))
        type(root, "zzz")
        waitFor(root, "No articles found")
        // Clearing the query brings the category list back.
        type(root, "")
        waitFor(root, "Orders")
        type(root, "card")
        tap(root, "Paying by card")
        // Opening an article from the search results counts a view as well.
        waitFor(root, "Viewed by 1")
    }

    @Test
    fun thePickedLanguageShowsTheBaseInIt() {
        val root = openKb()
        tap(root, "Language: English")
        // The language list opens in a dialog, so the tap searches that dialog's window rather
        // than the activity's.
        AppDriver.waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        tap(dialog, "नेपाली")
        waitFor(root, "अर्डर", "Language: नेपाली")
        assertFalse(shows(root).contains("Payments"))
        // Picking a language also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aRestrictedBaseOpensForSignedInCustomersOnly() {
        // Set before the chat opens, so the base is loaded as restricted.
        kb.getAsJsonObject("config").addProperty("restricted", true)
        val root = openKb()
        tap(root, "Sign in")
        waitFor(root, "Orders", "Payments")
    }

    @Test
    fun aGuestIsRefusedARestrictedBase() {
        kb.getAsJsonObject("config").addProperty("restricted", true)
        val root = openKb(signedIn = false)
        tap(root, "Sign in")
        // A guest gets the sign-in refusal and no categories.
        waitFor(root, "Sign in to the app first to read the knowledge base")
        assertFalse(shows(root).contains("Orders"))
    }
}
