/*
 * Data shapes of the knowledge base as the server sends them; @SerializedName maps its snake_case
 * keys to Kotlin names. KbConfigData.Language serves both the configured languages and an
 * article's languages, so the two lists can be compared directly. The constructor defaults
 * describe an unrestricted base with a page size of 10 and English as the primary locale.
 */
package com.synevik.library.ui.models.knowledge_base

import com.google.gson.annotations.SerializedName

/** How the organization's knowledge base is set up, as this device sees it. */
data class KbConfigData(
    /** How many articles a category page shows before "Show more". */
    @SerializedName("page_size") @JvmField val pageSize: Int = 10,
    val restricted: Boolean = false,
    /** Whether this device may read a restricted knowledge base. */
    val granted: Boolean = false,
    @SerializedName("primary_locale") val primaryLocale: String = "en",
    val languages: List<Language> = emptyList(),
) {
    data class Language(@SerializedName("code") @JvmField val code: String, val name: String)
}

/**
 * articlesCount is a count the server sends under articles_count; nothing here derives it from a
 * list of blocks.
 */
data class KbCategory(val id: Int, val title: String, @SerializedName("articles_count") val articlesCount: Int)

/** A category page: the category and the articles listed under it. */
data class KbCategoryDetails(val category: KbCategory, val blocks: List<CategoryDetailBlock>)

data class KbSearchItem(val id: Int, val title: String, @SerializedName("category_title") val categoryTitle: String?)

/** An article in one language, with the languages it can be read in. */
data class KbArticle(
    val id: Int,
    val title: String,
    val body: String,
    val locale: String,
    val languages: List<KbConfigData.Language>,
    val viewers: Int,
)
