package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The user's order history pages and order bookmarks. */
class OrderHistoryRepository : BaseRepository()
