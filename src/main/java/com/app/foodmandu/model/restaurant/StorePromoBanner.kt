package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/** A promotion of the store: its title and the page it links to. */
data class StorePromoBanner(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Link") val link: String? = null
)
