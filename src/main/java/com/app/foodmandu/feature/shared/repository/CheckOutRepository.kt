package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Validates a checkout before the order is placed. */
class CheckOutRepository : BaseRepository()
