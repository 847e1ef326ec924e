package com.app.foodmandu.model.request

/** The reasons (comma-separated ids) and remark for cancelling the rider tip of an order. */
data class CancelTipRequest(val orderId: Int?, val fids: String, val remarks: String?)
