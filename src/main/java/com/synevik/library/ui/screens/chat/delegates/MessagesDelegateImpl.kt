package com.synevik.library.ui.screens.chat.delegates

/** The open chat's messages for the conversation screen. */
class MessagesDelegateImpl
