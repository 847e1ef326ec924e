/*
 * Nests the home page from rows down to links. The response holds layouts, each layout holds
 * items, and each item or "See more" entry carries a LayoutLink that tells where a tap leads. Ids
 * default to zero and everything else to null, so a missing key leaves the field empty instead of
 * failing the parse. LayoutLink carries every link kind's fields at once, and which of them the
 * server fills varies from link to link.
 */
package com.app.foodmandu.model.response.homePageLayout

import com.google.gson.annotations.SerializedName

/** The home page as the server lays it out: rows, each shown its own way, with their elements. */
data class HomePageLayoutResponse(@SerializedName("layouts") val layouts: List<HomePageLayout>? = null)

/**
 * A row without a layoutId key parses as 0, and its items list stays null rather than empty.
 */
data class HomePageLayout(
    @SerializedName("layoutId") val layoutId: Int = 0,
    @SerializedName("title") val title: String? = null,
    /** LARGEVERTICAL (vendor cards), SLIDER (banners), OFFER, OUTOFORDER or PENDINGORDERS. */
    @SerializedName("displayType") val displayType: String? = null,
    @SerializedName("seeMoreSettingId") val seeMoreSettingId: Int? = null,
    @SerializedName("seeMoreLink") val seeMoreLink: LayoutLink? = null,
    @SerializedName("items") val items: List<HomePageLayoutItem>? = null
)

/**
 * One element of a row. The image string is kept as the server sends it, and link holds the
 * destination, which may be null.
 */
data class HomePageLayoutItem(
    @SerializedName("layoutItemId") val layoutItemId: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("link") val link: LayoutLink? = null
)

/** A link as the server sends it (home elements, "See more", notices). */
data class LayoutLink(
    @SerializedName("linkId") val linkId: Long = 0,
    @SerializedName("type") val type: String? = null,
    @SerializedName("vendorId") val vendorId: Int? = null,
    @SerializedName("menuId") val menuId: Int? = null,
    @SerializedName("layoutName") val layoutName: String? = null,
    @SerializedName("keyword") val keyword: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("productId") val productId: Int? = null,
    @SerializedName("categoryId") val categoryId: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("menuCategoryId") val menuCategoryId: Int? = null,
    @SerializedName("orderId") val orderId: Int? = null
)
