package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Creates a customer account. */
class SignUpRepository : BaseRepository()
