package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The store's API: products, favourite products and opening hours. */
class StoreRepository : BaseRepository()
