package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** One order of the user: its detail, cancelling it and placing it again. */
class OrderRepository : BaseRepository()
