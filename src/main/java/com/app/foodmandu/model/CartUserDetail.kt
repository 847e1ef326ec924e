package com.app.foodmandu.model

import java.io.Serializable

/** Who receives the order, where and when, and how it is paid: what the checkout form holds. */
data class CartUserDetail(
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone1: String? = null,
    var phone2: String? = null,
    var organixation: String? = null,
    var userAddress: String? = null,
    var detailAddress: String? = null,
    var shippingAddressID: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var payment: String? = null,
    var comment: String? = null,
    var coupon: String? = null,
    var reward: String? = null,
    var yearDate: String? = null,
    var timevalue: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var deliverydays: String? = null
) : Serializable
