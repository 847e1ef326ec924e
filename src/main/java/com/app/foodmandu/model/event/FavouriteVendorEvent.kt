package com.app.foodmandu.model.event

/** A vendor was made a favourite (or no longer is); [position] is its row where a list shows it. */
data class FavouriteVendorEvent(val vendorId: Int, val isFavourite: Boolean?, val position: Int?)
