package com.synevik.library.ui.screens.chat.delegates

/** Collects the SDK's log lines while debug mode is on. */
class LogsAccumulatorImpl
