package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The ways the order history can be filtered. */
class OrderHistoryFilterRepository : BaseRepository()
