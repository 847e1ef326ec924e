/*
 * Activity that places a web fragment in its container and passes it the intent's URL and title
 * extras. The fragment is added only on first creation, because after recreation the fragment
 * manager restores the existing one.
 */
package com.app.foodmandu.mvpArch.feature.webView

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R

/** Hosts the web page that a link opens (Routes.navigate with MenuType.URL). */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.webContainer, WebViewFragment.newInstance(intent.getStringExtra(EXTRA_URL), intent.getStringExtra(EXTRA_TITLE)))
                .commit()
        }
    }

    companion object {
        const val EXTRA_URL = "web_url"
        const val EXTRA_TITLE = "web_title"
    }
}
