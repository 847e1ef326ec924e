package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.shared.base.BaseRepository

/** The shopping cart's own requests: a line's quantity and note, a product's favourite, clearing carts. */
class ShoppingCartRepository : BaseRepository()
