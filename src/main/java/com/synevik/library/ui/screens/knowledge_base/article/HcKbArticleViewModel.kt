/*
 * Loads one knowledge-base article, the customer's earlier rating and the viewer count, and sends
 * a new rating. load sets rating and viewers before article, so by the time article is non-null
 * the other two are already filled. Any throw from the three calls sets failed and leaves article
 * null. rate needs a successful load first, because it takes the id from article.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.use_cases.HcGetKbArticleUseCase
import com.synevik.library.repository.use_cases.HcRateArticleUseCase
import com.synevik.library.repository.use_cases.HcUpdateArticleViewersUseCase
import com.synevik.library.ui.models.knowledge_base.KbArticle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** An article in the picked language, its viewers (this device counted once) and the customer's rating. */
class HcKbArticleViewModel(
    private val getArticle: HcGetKbArticleUseCase,
    private val rateArticle: HcRateArticleUseCase,
    private val updateViewers: HcUpdateArticleViewersUseCase,
) : ViewModel() {
    val article = MutableStateFlow<KbArticle?>(null)
    val viewers = MutableStateFlow<Int?>(null)
    /** The customer's rating: helpful or not; null while not rated. */
    val rating = MutableStateFlow<Boolean?>(null)
    val failed = MutableStateFlow(false)

    /**
     * The steps run in order inside one coroutine, so a failure in getArticle skips the rating and
     * viewer calls entirely.
     */
    fun load(id: Int, locale: String) = viewModelScope.launch {
        runCatching {
            val loaded = getArticle(id, locale)
            rating.value = rateArticle.rating(id)
            // When updateViewers returns null, the count that came with the loaded article is used
            // instead.
            viewers.value = updateViewers(id) ?: loaded.viewers
            article.value = loaded
        }.onFailure { failed.value = true }
    }

    fun rate(helpful: Boolean) {
        // Before an article has loaded there is no id to rate, so the call does nothing and
        // launches nothing.
        val id = article.value?.id ?: return
        viewModelScope.launch {
            runCatching { rateArticle(id, helpful) }.onSuccess { rating.value = helpful }.onFailure { failed.value = true }
        }
    }
}
