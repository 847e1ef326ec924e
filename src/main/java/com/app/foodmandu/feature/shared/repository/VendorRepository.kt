package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** A vendor's availability. */
class VendorRepository : BaseRepository()
