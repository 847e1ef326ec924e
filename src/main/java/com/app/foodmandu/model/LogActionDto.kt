package com.app.foodmandu.model

/** The server's answer to a logged user action. */
data class LogActionDto(val msgText: String? = null)
