package com.synevik.library.ui.screens.knowledge_base.restrictions

import androidx.lifecycle.ViewModel

/** The sign-in a restricted knowledge base asks for. */
class HcKbAuthenticationViewModel : ViewModel()
