package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** Loads the delete-account form and deletes the signed-in user's account. */
class DeleteAccountRepository : BaseRepository()
