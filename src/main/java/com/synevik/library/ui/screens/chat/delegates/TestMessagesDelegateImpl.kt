package com.synevik.library.ui.screens.chat.delegates

/** Messages shown by the conversation screen in test mode. */
class TestMessagesDelegateImpl
