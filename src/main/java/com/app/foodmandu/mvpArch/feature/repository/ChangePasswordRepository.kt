package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Changes the signed-in user's password. */
class ChangePasswordRepository : BaseRepository()
