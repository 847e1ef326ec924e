package com.app.foodmandu.enums

/** How the vendor lists are sorted; Favourites needs a signed-in user. */
enum class SortByType {
    Favourites
}
