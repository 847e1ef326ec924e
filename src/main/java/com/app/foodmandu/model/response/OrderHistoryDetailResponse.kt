package com.app.foodmandu.model.response

import com.app.foodmandu.model.OrderHistory

/** One order with its lines, as the order detail shows it. */
class OrderHistoryDetailResponse : OrderHistory()
