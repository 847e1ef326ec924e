package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The main screen's requests (the push token). */
class HomePageLayoutRepository : BaseRepository()
