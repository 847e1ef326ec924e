package com.app.foodmandu.model

import java.io.Serializable

/** The vendor an order goes to. */
data class Restaurant(var restaurantId: String? = null, var name: String? = null) : Serializable
