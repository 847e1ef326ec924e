/*
 * A WebView with JavaScript turned on and an interface object exposed to pages as BRIDGE. show
 * wraps the article's HTML in a page whose onload calls that object's loaded method. loaded then
 * posts back to the UI thread.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

/** Shows an article's HTML; its page tells [JavaScriptInterface.a] once it has rendered. */
@SuppressLint("SetJavaScriptEnabled")
class ArticleWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    val bridge = JavaScriptInterface(this)

    init {
        settings.javaScriptEnabled = true
        // Page scripts reach the object under the name HcArticle.
        addJavascriptInterface(bridge, BRIDGE)
    }

    /**
     * With a null base URL, the page is loaded as data with no origin of its own.
     */
    fun show(html: String) = loadDataWithBaseURL(
        null, "<html><body>$html<script>window.onload=function(){$BRIDGE.loaded()}</script></body></html>",
        "text/html", "utf-8", null,
    )

    fun interface Listener {
        /** The article's page has rendered. */
        fun f()
    }

    /** What the article's page calls (on a background thread); the listener hears it on the main thread. */
    class JavaScriptInterface(private val view: View) {
        var a: Listener? = null

        @JavascriptInterface
        fun loaded() {
            // post queues the runnable on the view's UI thread.
            view.post(androidx.compose.material.ripple.a_2(this, 7))
        }
    }

    companion object {
        const val BRIDGE = "HcArticle"
    }
}
