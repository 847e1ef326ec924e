package com.app.foodmandu.model

/** An item the home screen shows, by its type (for example "PENDINGORDERS"). */
data class DisplayPair(val type: String? = null)
