package com.app.foodmandu.enums

/** How the universal search orders the vendors it finds. */
enum class SortByType {
    Relevance, Distance, Favourites, Vendors
}
