package com.app.foodmandu.model

/** The server's answer to a logged user action. */
data class LogActionDto(val msgType: String?, val msgText: String?, val statusCode: Int?, val returnId: Int?)
