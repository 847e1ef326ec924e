package com.app.foodmandu.model.event

/** Feedback was sent for the order at [position] of the list it was opened from. */
class FeedbackSuccessEvent(@JvmField val position: Int)
