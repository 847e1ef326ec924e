package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The signed-in user's profile requests. */
class UpdateProfileRepository : BaseRepository()
