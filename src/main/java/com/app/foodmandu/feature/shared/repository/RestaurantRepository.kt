package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The restaurant's API: menu, details, opening hours and favourite. */
class RestaurantRepository : BaseRepository()
