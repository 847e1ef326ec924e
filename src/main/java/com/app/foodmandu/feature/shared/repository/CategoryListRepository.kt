package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The category screens' requests of the main API. */
class CategoryListRepository : BaseRepository()
