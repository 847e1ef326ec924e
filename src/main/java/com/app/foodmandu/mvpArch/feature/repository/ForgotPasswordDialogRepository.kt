package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Asks for a password reset link. */
class ForgotPasswordDialogRepository : BaseRepository()
