package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The user's delivery addresses: the stored list and the server's delete request. */
class ManageDeliveryAddressRepository : BaseRepository()
