package com.synevik.library.ui.screens.url

import androidx.lifecycle.ViewModel

/** Opens a link of a message. */
class HcParseUrlViewModel : ViewModel()
