package com.synevik.library.ui.screens.chat.chat_warden

/** Watches the open chat's state for the conversation screen. */
class ChatWarden
