package com.synevik.library.ui.screens.knowledge_base.article

import androidx.lifecycle.ViewModel

/** A knowledge-base article. */
class HcKbArticleViewModel : ViewModel()
