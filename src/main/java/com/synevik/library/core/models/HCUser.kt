package com.synevik.library.core.models

/** The app's signed-in user, as the chat knows them. */
data class HCUser(val userId: String, val name: String? = null)
