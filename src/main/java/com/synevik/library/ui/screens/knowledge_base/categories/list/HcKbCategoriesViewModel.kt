package com.synevik.library.ui.screens.knowledge_base.categories.list

import androidx.lifecycle.ViewModel

/** The knowledge base's categories. */
class HcKbCategoriesViewModel : ViewModel()
