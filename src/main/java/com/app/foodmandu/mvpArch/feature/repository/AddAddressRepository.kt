package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Adds a delivery address to the user's, or updates one. */
class AddAddressRepository : BaseRepository()
