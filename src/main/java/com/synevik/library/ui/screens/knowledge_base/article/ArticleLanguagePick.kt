/*
 * A function object that reloads its fragment's article in the tapped language by passing the
 * language's code to load.
 */
package com.synevik.library.ui.screens.knowledge_base.article

import com.synevik.library.ui.models.knowledge_base.KbConfigData

/** The article's language pick: shows the article in the tapped language. */
class ArticleLanguagePick(private val fragment: HcKbArticleFragment) : (KbConfigData.Language) -> Unit {
    override fun invoke(language: KbConfigData.Language) = fragment.load(language.code)
}
