package com.synevik.library.ui.screens.knowledge_base.categories.details

import androidx.lifecycle.ViewModel

/** A knowledge-base category's page. */
class HcKbCategoryDetailsViewModel : ViewModel()
