package com.synevik.library.ui.screens.knowledge_base.base

import androidx.lifecycle.ViewModel

/** The knowledge base's host screen. */
class HcKbBaseViewModel : ViewModel()
