/*
 * Fragment that shows a title above a WebView and loads a URL, both read from its arguments,
 * hiding a progress view when a page finishes.
 */
package com.app.foodmandu.mvpArch.feature.webView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.foodmandu.R

/** A web page inside the app, under its title. */
class WebViewFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_web_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvWebTitle)!!.text = arguments?.getString(ARG_TITLE)
        val progress = view.findViewById<View>(R.id.pbWebPage)!!
        view.findViewById<WebView>(R.id.webView)!!.apply {
            // JavaScript is on for every page loaded here.
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    // The progress view is only ever hidden, so later pages load without it.
                    progress.visibility = View.GONE
                }
            }
            loadUrl(arguments?.getString(ARG_URL).orEmpty())
        }
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /**
         * Either value may be null; a null title shows no text.
         */
        fun newInstance(url: String?, title: String?) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
            }
        }
    }
}
