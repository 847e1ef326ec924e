/*
 * Shows one text page fetched from the server for the type passed in the intent, under the title
 * passed with it. The request starts in onCreate, is observed on the main thread and is disposed
 * in onDestroy. The progress bar is hidden when the request ends either way, and an error's
 * message takes the page text's place.
 */
package com.app.foodmandu.mvpArch.feature.menuPage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.util.extensions.toSingle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/** One of the information pages (FAQs, about us, ...), its text loaded from the server. */
class MenuPageActivity : AppCompatActivity() {
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_page)
        val title = findViewById<TextView>(R.id.tvTitle)!!
        val content = findViewById<TextView>(R.id.tvContent)!!
        title.text = intent.getStringExtra(EXTRA_TITLE)
        val repository = BaseRepository()
        // The type extra, or empty text when it is missing, selects the page; the request carries
        // the repository's authorization.
        request = repository.request(repository.api?.getMenuPage(repository.authorization(), intent.getStringExtra(EXTRA_TYPE).orEmpty())?.toSingle())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { findViewById<View>(R.id.progressBar)!!.visibility = View.GONE }
            .subscribe({ page -> content.text = page.content }, { error -> content.text = error.message })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    /**
     * Intent extra keys the caller sets; a missing title leaves the title view empty.
     */
    companion object {
        const val EXTRA_TYPE = "menu_type"
        const val EXTRA_TITLE = "menu_title"
    }
}
