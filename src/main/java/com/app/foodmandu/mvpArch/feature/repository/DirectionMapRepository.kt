package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The map's requests: the cities served and the address at a point of the map. */
class DirectionMapRepository : BaseRepository()
