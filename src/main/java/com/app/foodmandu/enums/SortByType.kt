package com.app.foodmandu.enums

/** How the vendor lists and the universal search order what they find; Favourites needs a signed-in user. */
enum class SortByType {
    Relevance, Distance, Favourites, Vendors
}
