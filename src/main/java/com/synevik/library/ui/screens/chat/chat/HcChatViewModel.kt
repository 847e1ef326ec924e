package com.synevik.library.ui.screens.chat.chat

import androidx.lifecycle.ViewModel

/** The conversation screen. */
class HcChatViewModel : ViewModel()
