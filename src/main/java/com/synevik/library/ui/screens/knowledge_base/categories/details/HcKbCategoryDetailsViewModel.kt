/*
 * Fetches a category and its blocks for one locale and exposes them as state flows, raising failed
 * if the fetch throws. Both flows stay null until a fetch succeeds, which is how a caller can tell
 * nothing has loaded yet.
 */
package com.synevik.library.ui.screens.knowledge_base.categories.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.synevik.library.repository.storage.database.dao.RoomQueryLambda
import com.synevik.library.repository.use_cases.HcGetKbCategoryUseCase
import com.synevik.library.repository.use_cases.HcGetKbConfigUseCase
import com.synevik.library.ui.models.knowledge_base.CategoryDetailBlock
import com.synevik.library.ui.models.knowledge_base.KbCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** A category's page: its title and its active articles. */
class HcKbCategoryDetailsViewModel(
    val getConfig: HcGetKbConfigUseCase,
    private val getCategory: HcGetKbCategoryUseCase,
) : ViewModel() {
    val category = MutableStateFlow<KbCategory?>(null)
    val blocks = MutableStateFlow<List<CategoryDetailBlock>?>(null)
    val failed = MutableStateFlow(false)

    fun load(id: Int, locale: String) = viewModelScope.launch {
        runCatching { getCategory(id, locale) }
            .onSuccess { details ->
                category.value = details.category
                // category is set before blocks. Only blocks for which the RoomQueryLambda built
                // from the category id returns true are kept, and its result must be a Boolean for
                // the cast to pass.
                blocks.value = details.blocks.filter { RoomQueryLambda(id, 4)(it) as Boolean }
            }
            .onFailure { failed.value = true }
    }
}
