/*
 * Shows one knowledge base article, chosen by the id in its arguments, from the article view
 * model's flows. The text renders in ArticleWebView, which calls f once the page has loaded. Only
 * then is the rating row shown, and only if it has not been answered. Languages other than the one
 * shown become tappable links that load the article again in that locale.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.synevik.library.ui.screens.knowledge_base.base.HcKbBaseViewModel
import com.synevik.library.ui.screens.knowledge_base.base.kbViewModel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** An article: its title, the languages it can be read in, its text, its viewers, and the rating asked once the text has rendered. */
class HcKbArticleFragment : Fragment(R.layout.fragment_hc_kb_article), ArticleWebView.Listener {
    private val viewModel by lazy { kbViewModel<HcKbArticleViewModel>() }
    /**
     * Held so f can reach the rating row after onViewCreated; cleared with the view.
     */
    private var rating: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val title = view.findViewById<TextView>(R.id.hc_kb_article_title)!!
        val languages = view.findViewById<LinearLayout>(R.id.hc_kb_article_languages)!!
        val body = view.findViewById<ArticleWebView>(R.id.hc_kb_article_body)!!
        val viewers = view.findViewById<TextView>(R.id.hc_kb_article_viewers)!!
        val rated = view.findViewById<TextView>(R.id.hc_kb_article_rated)!!
        rating = view.findViewById(R.id.hc_kb_article_rating)
        // Registers this fragment to hear f when the page finishes loading.
        body.bridge.a = this
        view.findViewById<View>(R.id.hc_kb_article_yes)!!.setOnClickListener { viewModel.rate(true) }
        view.findViewById<View>(R.id.hc_kb_article_no)!!.setOnClickListener { viewModel.rate(false) }
        // Loads only when no article is held yet, so a recreated view keeps the one shown; with no
        // locale in the activity's HcKbBaseViewModel, nothing is loaded.
        if (viewModel.article.value == null) requireActivity().kbViewModel<HcKbBaseViewModel>().locale.value?.let(::load)
        val pick = ArticleLanguagePick(this)
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            // Each change redraws the title: a failure comes first, then the article's title, then
            // the loading text while no article has come; everything else waits for an article.
            combine(viewModel.article, viewModel.failed) { article, failed -> article to failed }.collect { (article, failed) ->
                title.text = if (failed) getString(R.string.hc_kb_failed) else article?.title ?: getString(R.string.hc_kb_loading)
                if (article == null) return@collect
                body.show(article.body)
                // The links are rebuilt on each emission, so they never pile up.
                languages.removeAllViews()
                // The language shown is left out, and every other one gets a link.
                article.languages.filter { it.code != article.locale }.forEach { language ->
                    languages.addView(TextView(context).apply {
                        text = language.name
                        setPadding(0, 0, PADDING, 0)
                        setOnClickListener(ClickDispatcher(pick, language, 0))
                    })
                }
            }
        }
        scope.launch {
            // The work happens in combine's transform, and the empty collect only keeps it
            // running; a null viewer count shows nothing.
            combine(viewModel.viewers, viewModel.rating) { count, answer ->
                viewers.text = count?.let { getString(R.string.hc_kb_viewers, it) }.orEmpty()
                rated.text = when (answer) {
                    true -> getString(R.string.hc_kb_rated_helpful)
                    false -> getString(R.string.hc_kb_rated_unhelpful)
                    null -> ""
                }
                // Once answered, the rating row stays hidden.
                if (answer != null) rating?.isVisible = false
            }.collect {}
        }
    }

    fun load(locale: String) {
        viewModel.load(requireArguments().getInt(ID), locale)
    }

    override fun f() {
        // After rendering, the rating row appears only if no answer is held.
        rating?.isVisible = viewModel.rating.value == null
    }

    override fun onDestroyView() {
        // Dropping the reference keeps a late f call from touching a destroyed view.
        rating = null
        super.onDestroyView()
    }

    companion object {
        private const val ID = "article_id"
        /**
         * Right padding, in pixels, between language links.
         */
        private const val PADDING = 24

        fun newInstance(id: Int) = HcKbArticleFragment().apply { arguments = bundleOf(ID to id) }
    }
}
