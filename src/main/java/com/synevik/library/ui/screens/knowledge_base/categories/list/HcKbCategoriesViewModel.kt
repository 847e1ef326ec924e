/*
 * Loads the category list for a locale and runs searches, keeping at most one search launched at a
 * time. Both calls write into state flows. A failure only sets failed, which nothing here clears.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.use_cases.HcGetKbCategoriesUseCase
import com.synevik.library.repository.use_cases.HcSearchKbUseCase
import com.synevik.library.ui.models.knowledge_base.KbCategory
import com.synevik.library.ui.models.knowledge_base.KbSearchItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The knowledge base's categories in the reading language, or the articles found for a query. */
class HcKbCategoriesViewModel(
    private val getCategories: HcGetKbCategoriesUseCase,
    private val searchKb: HcSearchKbUseCase,
) : ViewModel() {
    val categories = MutableStateFlow<List<KbCategory>?>(null)
    /** Search results; null while no query is typed. */
    val results = MutableStateFlow<List<KbSearchItem>?>(null)
    val failed = MutableStateFlow(false)
    /**
     * The latest search, kept so the next query can cancel it before launching its own.
     */
    private var search: Job? = null

    /**
     * Loads are not cancelled, so each call starts a separate fetch.
     */
    fun load(locale: String) = viewModelScope.launch {
        runCatching { getCategories(locale) }.onSuccess { categories.value = it }.onFailure { failed.value = true }
    }

    fun search(query: String, locale: String) {
        search?.cancel()
        // An empty query cancels any search and sets results back to null, which marks that no
        // query is typed.
        if (query.isEmpty()) {
            results.value = null
            return
        }
        search = viewModelScope.launch {
            runCatching { searchKb(query, locale) }.onSuccess { results.value = it }.onFailure { failed.value = true }
        }
    }
}
