package com.synevik.library.ui.screens.url

/** A link of a message, as the SDK opens it. */
class HcUrlWrapper
