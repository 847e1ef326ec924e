package com.app.foodmandu.model.response

import com.google.gson.annotations.SerializedName

/** An information page: its title and its text. */
data class MenuPageResponse(
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Content") val content: String? = null
)
