package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The user's notifications, a page of one category at a time. */
class NotificationRepository : BaseRepository()
