package com.app.foodmandu.model.response.homePageLayout

import com.google.gson.annotations.SerializedName

/** The home page as the server lays it out: sections, each with its items. */
data class HomePageLayoutResponse(@SerializedName("layouts") val layouts: List<HomePageLayout>? = null)

data class HomePageLayout(
    @SerializedName("layoutId") val layoutId: Int = 0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("items") val items: List<HomePageLayoutItem>? = null
)

data class HomePageLayoutItem(@SerializedName("name") val name: String? = null)
