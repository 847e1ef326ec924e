package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The auth API's password login. */
class LoginRepository : BaseRepository()
