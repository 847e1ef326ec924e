package com.synevik.library.ui.screens.chat.additional_views.pre_chat_form

import androidx.lifecycle.ViewModel

/** The form asked before a chat starts. */
class HCPreChatViewModel : ViewModel()
