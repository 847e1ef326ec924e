package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The answers to choosing a delivery location. */
class LocationSelectionRepository : BaseRepository()
